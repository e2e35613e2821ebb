/*
 * Lists the user's flex vouchers, filtered by a VoucherStatus chosen in a spinner. loadViews wires
 * the spinner, the pull-to-refresh list with its empty-state view, and the listener classes for
 * refresh and selection. populateViews maps the selected position to a filter and calls
 * loadFlexes, which clears the list and requests the data from ApiClient through
 * MisFlexListCallback. A 'showCredits' result from a child started with request code 1 is passed
 * straight back to this screen's caller.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import unnamed.ApiClient;
import unnamed.DealListAdapter2;
import unnamed.VoucherStatus;
import unnamed.FormFieldBuilder;
import unnamed.MisFlexListCallback;
import unnamed.MisFlexListItemListener;
import unnamed.MisFlexSpinnerListener;
import unnamed.RefreshAfterMisFlexListener;
import unnamed.PageTrackingInfo;

public class UsuarioMisFlexListActivity extends OpfAbstractActivity {
    private static final String TAG = UsuarioMisFlexListActivity.class.getSimpleName();

    protected Spinner spinner;
    protected PullToRefreshListView listView;
    /**
     * This field is public, unlike the other views, so code outside the class can reach the
     * adapter directly.
     */
    public DealListAdapter2 listController;
    protected TextView emptyListTextView;

    public UsuarioMisFlexListActivity() {
        super(R.layout.usuario_mis_flex_list_activity);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, UsuarioMisFlexListActivity.class.getName());
        return intent;
    }

    public static void launch(Activity activity, int requestCode) {
        Intent intent = createIntent(activity);

        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    public void loadFlexes(VoucherStatus filter) {
        // Resetting before the request clears the previous filter's items so they do not mix with
        // the new results.
        listController.getBaseAdapter().resetToDefault();
        ApiClient.loadMyFlex(this, filter, new MisFlexListCallback(this));
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("area-privada", "mis-flex", null, "dato-detalle").setName("area-privada.mis-flex");
    }

    @Override
    public void loadViews() {
        super.loadViews();
        spinner = (Spinner) findViewById(R.id.misflexSpinner);
        ArrayAdapter<VoucherStatus> spinnerArrayAdapter = VoucherStatus.createAdapter(this, FormFieldBuilder.getSpinnerItemLayout());
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setPrompt("Mis flex");

        listView = (PullToRefreshListView) findViewById(R.id.misflexListView);
        listController = new MisFlexListItemListener(this, listView);
        emptyListTextView = (TextView)findViewById(R.id.misflexEmptyListTextView);
        listController.getBaseAdapter().setEmptyView(emptyListTextView);

        listController.setRefreshListener(new RefreshAfterMisFlexListener(this));

        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new MisFlexSpinnerListener(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only a successful result whose action is 'showCredits' is forwarded. The same
                // Intent becomes this activity's result and the screen closes, so the request
                // travels one level further up.
                if (resultCode == RESULT_OK && "showCredits".equals(data.getAction())) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void populateViews() {
        super.populateViews();

        listController.getBaseAdapter().resetToDefault();

        // loadViews selects position 0, so on first display this picks the first filter.
        int position = spinner.getSelectedItemPosition();
        // The spinner position indexes VoucherStatus.getAll() directly, so createAdapter must list
        // the filters in the same order.
        VoucherStatus filter = VoucherStatus.getAll()[position];
        loadFlexes(filter);
    }
}
