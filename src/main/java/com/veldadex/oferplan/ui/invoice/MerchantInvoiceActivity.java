/*
 * Collects a merchant's invoice amounts for a deal and purchase option. The caller puts both into
 * the intent as JSON strings, and initVariables rebuilds the objects from them. loadViews wires
 * two price inputs, a total field and a submit button, and populateViews shows the deal and option
 * in the header before computing the first total. Listeners built with this activity call back
 * through refresh() and the static accessors. populateViews and refreshTotal use fields that
 * loadViews fills, so the views must be loaded before either runs.
 */
package com.veldadex.oferplan.ui.invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Deal;
import unnamed.PurchaseOption;
import unnamed.PageTrackingInfo;
import unnamed.PriceInput;
import unnamed.MerchantDealViewHolder;
import unnamed.MerchantInvoiceListener;
import unnamed.MerchantInvoiceCancelListener;
import unnamed.MerchantInvoiceSubmitClickListener;
import unnamed.ValueUtils;

public class MerchantInvoiceActivity extends OpfAbstractActivity {

    private static final String TAG = MerchantInvoiceActivity.class.getSimpleName();

    private View dealLayout;
    private MerchantDealViewHolder merchantView;

    private EditText csoEditText;
    private PriceInput csoField;

    private EditText cfoEditText;
    private PriceInput cfoField;

    private EditText totalEditText;
    private PriceInput totalField;

    private EditText commentsEditText;

    private Button qrButton;

    // input data
    private Deal deal;
    private PurchaseOption option;

    public MerchantInvoiceActivity() {
        super(R.layout.merchant_invoice_activity);
    }

    /**
     * Deal and option travel as JSON strings, not as objects; a null argument leaves its extra
     * out, and initVariables then leaves the matching field null.
     */
    public static Intent createIntent(Context context, Deal deal, PurchaseOption option) {
        Intent intent = new Intent();
        intent.setClassName(context, MerchantInvoiceActivity.class.getName());
        if (deal != null) {
            intent.putExtra("dealMerchantBareJsonObject", deal.getDealJson().toString());
        }
        if (option != null) {
            intent.putExtra("optionMerchantBareJsonObject", option.getProductJson().toString());
        }
        return intent;
    }

    /**
     * The screen is started for a result, so the caller gets the outcome under requestCode; the
     * slide transition is applied to the calling activity first.
     */
    public static void start(Activity scope, int requestCode, Deal deal, PurchaseOption option) {
        Intent intent = createIntent(scope, deal, option);
        OpfApplication.applySlideLeftTransition(scope);
        scope.startActivityForResult(intent, requestCode);
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        // No page tracking is reported for this screen.
        return null;
    }

    @Override
    public void initVariables(Intent intent) throws JSONException {
        super.initVariables(intent);

        // read the deal bare from intent extras
        String extraDealBare = intent.getStringExtra("dealMerchantBareJsonObject");
        // A missing or empty extra leaves deal null; a malformed string throws JSONException out
        // of initVariables.
        if (!ValueUtils.isEmpty(extraDealBare)) {
            // re-generate deal object
            deal = new Deal();
            deal.parseDeal(new JSONObject(extraDealBare));
        }

        // read the commerce option from intent extras
        String extraOptionBare = intent.getStringExtra("optionMerchantBareJsonObject");
        if (!ValueUtils.isEmpty(extraOptionBare)) {
            // re-generate option object
            option = new PurchaseOption(deal);
            option.fromProductJson(new JSONObject(extraOptionBare));
        }
    }

    @Override
    public void loadViews() {
        super.loadViews();

        dealLayout = findViewById(R.id.invoiceMerchantDealLayout);
        merchantView = new MerchantDealViewHolder(dealLayout);

        csoEditText = (EditText) findViewById(R.id.invoiceCsoEditText);
        csoField = new PriceInput(csoEditText);
        // Edits to the CSO field notify a MerchantInvoiceListener and edits to the CFO field
        // notify a MerchantInvoiceCancelListener; each listener holds this activity.
        csoField.setListener(new MerchantInvoiceListener(this));

        cfoEditText = (EditText) findViewById(R.id.invoiceCfoEditText);
        cfoField = new PriceInput(cfoEditText);
        cfoField.setListener(new MerchantInvoiceCancelListener(this));

        totalEditText = (EditText) findViewById(R.id.invoiceTotalEditText);
        // The total field gets no listener; only refreshTotal writes its value.
        totalField = new PriceInput(totalEditText);

        commentsEditText = (EditText) findViewById(R.id.invoiceCommentsEditText);

        qrButton = (Button) findViewById(R.id.invoiceQRButton);
        qrButton.setOnClickListener(new MerchantInvoiceSubmitClickListener(this));

        // configure layout and input fields
        csoEditText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void populateViews() {
        super.populateViews();

        // apply input data to views
        merchantView.bindDeal(deal);
        merchantView.bindOption(option);

        // force refresh of initial text values
        refreshTotal();
    }

    /**
     * This is a static entry point for classes that hold the activity, because refreshTotal is
     * private.
     */
    public static void refresh(MerchantInvoiceActivity activity) {
        activity.refreshTotal();
    }

    private void refreshTotal() {
        // With CSO 120.5 and CFO 10, the total shows 130.5 and the button is enabled. With CSO 0
        // and CFO 10, the total shows 10 and the button is disabled, because only a positive CSO
        // amount enables it.
        totalField.setValue(getTotalAmount());
        qrButton.setEnabled(getCsoAmount() > 0d && getCsoAmount() >= 0);
    }

    public double getCsoAmount() {
        return csoField.getValue();
    }

    public double getCfoAmount() {
        return cfoField.getValue();
    }

    public double getTotalAmount() {
        // The sum is a plain double addition of both fields, with no rounding.
        return csoField.getValue() + cfoField.getValue();
    }

    /**
     * These static accessors give helper classes the rebuilt deal, the option and the comments
     * field; deal and option may be null if the intent lacked them.
     */
    public static Deal getDeal(MerchantInvoiceActivity activity) {
        return activity.deal;
    }

    public static PurchaseOption getOption(MerchantInvoiceActivity activity) {
        return activity.option;
    }

    public static EditText getCommentsEditText(MerchantInvoiceActivity activity) {
        return activity.commentsEditText;
    }
}
