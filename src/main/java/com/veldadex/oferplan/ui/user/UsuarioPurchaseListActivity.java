/*
 * Lists the user's purchases, filtered by a CouponFilter picked in a spinner. loadViews sets up
 * the spinner and a PurchaseAdapter on the pull-to-refresh list, with listener classes for item
 * clicks, refresh and spinner selection. populateViews maps the selected position to a filter and
 * calls loadPurchases. loadPurchases clears the adapter and asks ApiClient for the data through
 * PurchaseListCallback.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import unnamed.ApiClient;
import unnamed.FormFieldBuilder;
import unnamed.PurchaseAdapter;
import unnamed.CouponFilter;
import unnamed.PurchaseItemClickListener;
import unnamed.PurchaseListCallback;
import unnamed.PurchaseRefreshListener;
import unnamed.PurchaseSpinnerListener;
import unnamed.PageTrackingInfo;

public class UsuarioPurchaseListActivity extends OpfAbstractActivity {
    private static final String TAG = UsuarioPurchaseListActivity.class.getSimpleName();

    protected Spinner spinner;
    protected PullToRefreshListView listView;
    /**
     * This field is public, unlike the views, so code outside the class can reach the adapter
     * directly.
     */
    public PurchaseAdapter listController;
    protected TextView emptyListTextView;

    public UsuarioPurchaseListActivity() {
        super(R.layout.usuario_purchase_list_activity);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, UsuarioPurchaseListActivity.class.getName());
        return intent;
    }

    public static void launch(Activity activity, int requestCode) {
        Intent intent = createIntent(activity);

        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    public void loadPurchases(CouponFilter filter) {
        // Clearing first means a new filter's results never show next to the previous filter's
        // items.
        listController.getBaseAdapter().resetToDefault();
        ApiClient.loadPurchases(this, filter, new PurchaseListCallback(this));
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("area-privada", "mis-compras", null, null).setName("area-privada.mis-compras");
    }

    @Override
    public void loadViews() {
        super.loadViews();
        spinner = (Spinner) findViewById(R.id.purchaseSpinner);
        ArrayAdapter<CouponFilter> spinnerArrayAdapter = CouponFilter.createAdapter(this, FormFieldBuilder.getSpinnerItemLayout());
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setPrompt("Compras");

        listView = (PullToRefreshListView) findViewById(R.id.purchaseListView);
        listController = new PurchaseAdapter(listView);
        listController.setListener(new PurchaseItemClickListener(this));
        emptyListTextView = (TextView) findViewById(R.id.purchaseEmptyListTextView);
        // The empty-state text starts hidden and is not attached to the adapter, and nothing in
        // this class makes it visible again.
        emptyListTextView.setVisibility(View.GONE);

        listController.setRefreshListener(new PurchaseRefreshListener(this));

        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new PurchaseSpinnerListener(this));

    }

    @Override
    public void populateViews() {
        super.populateViews();
        // loadViews selects position 0, so the first display loads the first filter.
        int position = spinner.getSelectedItemPosition();
        // The spinner position indexes CouponFilter.getFilters() directly, so createAdapter must
        // keep the same order.
        CouponFilter filter = CouponFilter.getFilters()[position];
        loadPurchases(filter);
    }
}
