/*
 * Lists the user's saved credit cards for selection and returns the outcome to the caller.
 * loadViews wires the adapter, with a usable-card filter and an empty-list view, and hands item
 * clicks and the add button to separate listener classes. populateViews then starts the card load
 * through ApiClient, and CreditCardListCallback receives the response. getViewTrackingInfo returns
 * null, so this screen supplies no tracking info.
 */
package com.veldadex.oferplan.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import org.json.JSONException;

import unnamed.ApiClient;
import unnamed.CreditCardAddClickListener;
import unnamed.CreditCardAdapter;
import unnamed.CreditCardItemClickListener;
import unnamed.CreditCardListCallback;
import unnamed.CreditCardUsableFilter;
import unnamed.PageTrackingInfo;

public class OrderCreditCardListActivity extends OpfAbstractActivity {

    private static final String TAG = OrderCreditCardListActivity.class.getSimpleName();

    protected TextView emptyListTextView;
    protected ListView listView;
    public CreditCardAdapter cardList;
    protected Button addButton;

    public OrderCreditCardListActivity() {
        super(R.layout.usuario_creditcard_list_activity, "Selecciona una tarjeta");
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, OrderCreditCardListActivity.class.getName());
        return intent;
    }

    /**
     * Applies the slide transition to the caller and then launches for a result under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = createIntent(activity);
        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return null;
    }

    @Override
    public void initVariables(Intent intent) throws JSONException {
        super.initVariables(intent);
    }

    @Override
    public void loadViews() {
        super.loadViews();

        emptyListTextView = (TextView) findViewById(R.id.creditCardEmptyListTextView);

        listView = (ListView) findViewById(R.id.creditCardListView);
        cardList = new CreditCardAdapter(listView, false, true);
        // The filter and the empty view are attached here in loadViews, before populateViews
        // starts the card request.
        cardList.getBaseAdapter().setFilter(new CreditCardUsableFilter(this));
        cardList.getBaseAdapter().setEmptyView(emptyListTextView);
        listView.setOnItemClickListener(new CreditCardItemClickListener(this));

        addButton = (Button) findViewById(R.id.creditCardAddButton);
        addButton.setOnClickListener(new CreditCardAddClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 1 is handled. On RESULT_OK, the child's intent is passed back
        // unchanged and this screen finishes. Other outcomes keep the list open.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void populateViews() {
        super.populateViews();

        // The request is issued on every populateViews call, with this activity passed to the
        // callback.
        ApiClient.loadCards(this, new CreditCardListCallback(this), true);
    }

    public static String getTag() {
        return TAG;
    }
}
