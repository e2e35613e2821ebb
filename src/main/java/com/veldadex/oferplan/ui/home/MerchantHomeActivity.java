/*
 * Merchant home screen with a navigation drawer menu and a pull-to-refresh expandable list of
 * deals. loadViews wires the drawer, action bar and list adapter, and populateViews then builds
 * the menu and starts a deal reload through ApiClient with DealsLoadedCallback. The open methods
 * start the sales, transactions, refunds and barcode scanner screens with request codes 5, 4, 3
 * and 1, and confirmLogout asks before logging out. After any of them returns, onActivityResult
 * rebuilds the menu, and a successful scan sends the coupon id for validation.
 */
package com.veldadex.oferplan.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.barcode.OpfBarcodeCaptureActivity;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;
import com.veldadex.oferplan.ui.refund.MerchantRefundListActivity;
import com.veldadex.oferplan.ui.sale.MerchantSaleListActivity;
import com.veldadex.oferplan.ui.transaction.MerchantTransactionListActivity;

import unnamed.ApiClient;
import unnamed.DealOptionsAdapter;
import unnamed.DealsLoadedCallback;
import unnamed.HomeActionScreen;
import unnamed.HomeButtonClickListener;
import unnamed.HomeCancelClickListener;
import unnamed.HomeDrawerListener;
import unnamed.HomeFourthClickListener;
import unnamed.HomeOpenFirstClickListener;
import unnamed.HomeOpenSecondClickListener;
import unnamed.HomeRefreshClickListener;
import unnamed.HomeRefreshListener;
import unnamed.HomeThirdClickListener;
import unnamed.InvoiceOpenHandler;
import unnamed.Logger2;
import unnamed.LogoutDialogListener;
import unnamed.MenuItem2;
import unnamed.NavigationMenu;
import unnamed.PageTrackingInfo;
import unnamed.ResponseLogCallback;
import unnamed.ValueUtils;

public class MerchantHomeActivity extends OpfAbstractActivity implements HomeActionScreen {

    private static final String TAG = MerchantHomeActivity.class.getSimpleName();

    private DrawerLayout drawerLayout;
    private View leftMenuLayout;

    private NavigationMenu leftMenu;
    private PullToRefreshExpandableListView optionsList;
    private TextView emptyListTextView;
    private DealOptionsAdapter listAdapter;
    
    public MerchantHomeActivity() {
        super(R.layout.merchant_home_activity);
    }

    // LAUCHER
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, MerchantHomeActivity.class.getName());

        return intent;
    }

    public static void start(Activity activity) {
        Intent intent = createIntent(activity);
        activity.startActivity(intent);
    }

    /**
     * These static accessors let helper classes outside this activity reach its private drawer and
     * adapter.
     */
    public static DrawerLayout getDrawerLayout(MerchantHomeActivity activity) {
        return activity.drawerLayout;
    }

    public static DealOptionsAdapter getListAdapter(MerchantHomeActivity activity) {
        return activity.listAdapter;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void loadViews() {
        super.loadViews();

        drawerLayout = (DrawerLayout) findViewById(R.id.homeDrawerLayout);

        getOpfActionBarLayoutHandler().setDrawerLayout(drawerLayout);
        getOpfActionBarLayoutHandler().setOnClickListener(new HomeButtonClickListener(this));

        // configure the navigation drawer
        leftMenuLayout = findViewById(R.id.homeLeftMenuLayout);
        // The menu is created empty here, and its entries are added by setupMenu.
        leftMenu = new NavigationMenu(leftMenuLayout, drawerLayout);
        emptyListTextView = (TextView) findViewById(R.id.homeDealEmptyListTextView);
        optionsList = (PullToRefreshExpandableListView) findViewById(R.id.homeDealOptionExpandableListView);
        // An InvoiceOpenHandler serves as the DealOptionsAdapter over the pull-to-refresh widget's
        // inner ExpandableListView.
        listAdapter = new InvoiceOpenHandler(this, (ExpandableListView) optionsList.getRefreshableView());

        listAdapter.getAdapter().setEmptyView(emptyListTextView);
        listAdapter.setListener(new HomeRefreshListener(this));

        // set a custom shadow that overlays the main content when the drawers open
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow_end, Gravity.END);

        // set up actions when drawers are opened or closed
        drawerLayout.setDrawerListener(new HomeDrawerListener(this));
    }

    @Override
    public void populateViews() {
        super.populateViews();
        setupMenu();
        refreshData(false);
    }

    /**
     * Redraws the list with its current data, then always requests a reload from ApiClient.
     * Passing true first calls ApiClient.clearDeals(true), while populateViews passes false.
     */
    public void refreshData(boolean onlyLocal) {
        listAdapter.getAdapter().notifyDataSetChanged();

        if (onlyLocal) {
            ApiClient.clearDeals(true);
        }

        ApiClient.reloadDeals(this, new DealsLoadedCallback(this));
    }

    /**
     * Starts with menu.reset() because it runs again after every activity result.
     */
    protected void setupMenu() {
        NavigationMenu menu = leftMenu;
        menu.reset();
        // An empty current user id gives an empty title; otherwise the user's name is shown.
        if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId())) {
            menu.showTitle("");
        } else {
            menu.showTitle(OpfApplication.getCurrentUserName());
        }

        // The scan entry appears only while the current media flex flag is active, so the menu has
        // either five or six lower entries.
        if (OpfApplication.isCurrentMediaFlexActive()) {
            menu.addLowerEntry(new MenuItem2("Escanear", R.drawable.ic_menu_scan, new HomeThirdClickListener(this)));
        }

        menu.addLowerEntry(new MenuItem2("Mis ofertas", R.drawable.ic_menu_datos, new HomeRefreshClickListener(this)));
        menu.addLowerEntry(new MenuItem2("Mis ventas", R.drawable.ic_menu_purchases, new HomeCancelClickListener(this)));
        menu.addLowerEntry(new MenuItem2("Movimientos", R.drawable.ic_menu_purchases, new HomeFourthClickListener(this)));
        menu.addLowerEntry(new MenuItem2("Devolución", R.drawable.ic_menu_purchases, new HomeOpenFirstClickListener(this)));
        menu.addLowerEntry(new MenuItem2("Cerrar sesión", R.drawable.ic_menu_close, new HomeOpenSecondClickListener(this)));
    }

    public void openSales() {
        // Request codes 5, 4 and 3 fall to the default branch in onActivityResult, which only
        // rebuilds the menu for them.
        MerchantSaleListActivity.startForResult(this, 5);
    }

    public void openTransactions() {
        MerchantTransactionListActivity.launch(this, 4);
    }

    public void openRefunds() {
        MerchantRefundListActivity.start(this, 3);
    }

    public void confirmLogout() {
        // Shown through the inherited alertDialogHelper, and LogoutDialogListener receives the
        // user's answer.
        alertDialogHelper.showConfirmDialog("Oferplan", "¿Deseas cerrar la sesión?", new LogoutDialogListener(this));
    }

    @Override
    public void onHomePressed() {
    }

    /**
     * Request code 1 must match the case in onActivityResult that reads the scan result.
     */
    public void openBarcodeScanner() {
        try {
            OpfBarcodeCaptureActivity.startScan(this, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Runs for every request code and result, so the title and scan entry reflect the current
        // state after any child screen returns.
        setupMenu();

        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The scanner returns the coupon id in the SCAN_RESULT extra. The id is
                    // logged, sent to ApiClient.validateCoupon and shown as a toast without
                    // waiting for the response.
                    String couponId = data.getStringExtra("SCAN_RESULT");
                    Logger2.d2(TAG, "couponId:" + couponId);
                    ApiClient.validateCoupon(this, couponId, new ResponseLogCallback(this));
                    Toast.makeText(this, couponId, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        // This screen provides no page tracking info.
        return null;
    }

}
