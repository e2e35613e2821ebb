/*
 * Lets the user choose no discount, account credits or a promotional code for a purchase, and
 * returns the resulting DiscountInfo as JSON. createIntent packs the user, the deal cart, the
 * current discount and the items price. initVariables parses these back into fields created with
 * the activity. loadViews maps each radio button to its DiscountOption and attaches listener
 * classes, and populateViews reflects the discount's current option and amount on screen.
 * validateCode sends the typed code to ApiClient with a DiscountCallback, and returnDiscount sends
 * the discount back with RESULT_OK.
 */
package com.veldadex.oferplan.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.Deal;
import unnamed.DiscountCallback;
import unnamed.DiscountCheckedChangeListener;
import unnamed.DiscountClearClickListener;
import unnamed.DiscountCodeTextWatcher;
import unnamed.DiscountEditorActionListener;
import unnamed.DiscountInfo;
import unnamed.DiscountOption;
import unnamed.DiscountSubmitButtonListener;
import unnamed.DiscountSubmitClickListener;
import unnamed.DiscountTextWatcher;
import unnamed.HtmlSymbolImageGetter;
import unnamed.LabelUtils;
import unnamed.PageTrackingInfo;
import unnamed.UserProfile;
import unnamed.ValueUtils;

public class OrderDiscountActivity extends OpfAbstractActivity {

    private static final String TAG = OrderDiscountActivity.class.getSimpleName();

    protected UserProfile userPayment = new UserProfile();
    protected Deal dealPayment = new Deal();

    /**
     * Public and created with the activity. It is filled from the extra in initVariables, read by
     * populateViews, and sent both to applyPromoCode and back to the caller.
     */
    public DiscountInfo discount = new DiscountInfo();
    protected double itemsPrice;

    public static Button getAcceptButton(OrderDiscountActivity activity) {
        return activity.acceptButton;
    }
    private Button acceptButton;
    /**
     * Filled by bindRadioButton in loadViews. populateViews looks up the current option here, so
     * an option with no bound button yields null there.
     */
    protected Map<DiscountOption, RadioButton> radioButtons = new HashMap<>();
    private RadioButton noneRadioButton;
    private RadioButton creditsRadioButton;

    private RadioButton promotionalCodeRadioButton;

    private View promotionalCodeLayout;

    private TextView promotionalCodeText;

    public static ImageView getCheckImageView(OrderDiscountActivity activity) {
        return activity.checkImageView;
    }private ImageView checkImageView;

    public static Button getCheckButton(OrderDiscountActivity activity) {
        return activity.checkButton;
    }private Button checkButton;
    private TextView discountTextView;


    public OrderDiscountActivity() {
        super(R.layout.order_discount_activity);
    }

    public static Intent createIntent(Context context, UserProfile user, Deal deal,
                                      DiscountInfo discount, double itemsPrice) {
        Intent intent = new Intent();
        intent.setClassName(context, OrderDiscountActivity.class.getName());
        intent.putExtra("userPaymentJsonObject", user.getRawJson().toString());
        intent.putExtra("dealPaymentJsonObject", deal.getCartJson().toString());
        intent.putExtra("discountJsonObject", discount.toJson().toString());
        intent.putExtra("itemsPrice", itemsPrice);
        return intent;
    }

    public static void start(Activity activity, int requestCode, UserProfile user, Deal deal,
                             DiscountInfo discount, double itemsPrice) {
        Intent intent = createIntent(activity, user, deal, discount, itemsPrice);
        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Registers the button under its option and gives it a listener that knows that option.
     */
    private void bindRadioButton(RadioButton radioButton, final DiscountOption option) {
        radioButtons.put(option, radioButton);
        radioButton.setOnCheckedChangeListener(new DiscountCheckedChangeListener(this, option));
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("compra", null, "descuentos", null)
                .setName("compra.descuentos");
    }

    @Override
    public void initVariables(Intent intent) throws JSONException {
        super.initVariables(intent);

        String userJson = intent.getStringExtra("userPaymentJsonObject");
        userPayment.loadAll(new JSONObject(userJson));

        String dealJson = intent.getStringExtra("dealPaymentJsonObject");
        dealPayment.parseCart(new JSONObject(dealJson));

        String discountJson = intent.getStringExtra("discountJsonObject");
        discount.fromJson(new JSONObject(discountJson));

        // A missing price extra defaults to 0.
        itemsPrice = intent.getDoubleExtra("itemsPrice", 0);
    }

    @Override
    public void loadViews() {
        super.loadViews();
        noneRadioButton = (RadioButton) findViewById(R.id.discountOptionNoneRadioButton);
        bindRadioButton(noneRadioButton, DiscountOption.NONE);

        creditsRadioButton = (RadioButton) findViewById(R.id.discountOptionCreditsRadioButton);
        bindRadioButton(creditsRadioButton, DiscountOption.CREDITS);

        // Credits above zero enable the button with a count label. For example, 1 gives "Tienes 1
        // crédito disponible" and 3 gives "Tienes 3 créditos disponibles". Zero or fewer disables
        // it.
        int credits = discount.getCreditsAvailable();
        if (credits > 0) {
            creditsRadioButton.setEnabled(true);
            creditsRadioButton.setText(String.format("Tienes %d %s", credits,
                    credits == 1 ? "crédito disponible" : "créditos disponibles"));
        } else {
            creditsRadioButton.setEnabled(false);
        }

        promotionalCodeRadioButton = (RadioButton) findViewById(R.id.discountOptionPromotionalCodeRadioButton);
        bindRadioButton(promotionalCodeRadioButton, DiscountOption.PROMOTIONAL_CODE);

        promotionalCodeLayout = findViewById(R.id.discountOptionPromotionalCodeLayout);

        promotionalCodeText = (TextView) findViewById(R.id.discountPromotionalCodeCouponTextView);
        // Two separate text watchers are added to the code field, and both run on every edit.
        promotionalCodeText.addTextChangedListener(new DiscountTextWatcher(this));
        promotionalCodeText.setOnEditorActionListener(new DiscountEditorActionListener(this));
        promotionalCodeText.addTextChangedListener(new DiscountCodeTextWatcher(this));

        checkImageView = (ImageView) findViewById(R.id.discountPromotionalCodeCheckImageView);
        checkImageView.setOnClickListener(new DiscountSubmitClickListener(this));

        checkButton = (Button) findViewById(R.id.discountPromotionalCodeCheckButton);
        checkButton.setOnClickListener(new DiscountSubmitButtonListener(this));

        discountTextView = (TextView) findViewById(R.id.discountDiscountTextView);

        acceptButton = (Button) findViewById(R.id.discountAcceptButton);
        // The accept button's clicks go to DiscountClearClickListener.
        acceptButton.setOnClickListener(new DiscountClearClickListener(this));
    }

    @Override
    public void populateViews() {
        super.populateViews();

        {
            RadioButton radio = radioButtons.get(discount.getDiscountOption());
            radio.setChecked(true);

            // NONE and CREDITS hide the code layout and enable accept. PROMOTIONAL_CODE shows the
            // stored code and enables the check image, the check button and accept only when that
            // code is non-empty.
            switch (discount.getDiscountOption()) {
                case NONE:
                    promotionalCodeLayout.setVisibility(View.GONE);
                    acceptButton.setEnabled(true);
                    break;
                case CREDITS:
                    promotionalCodeLayout.setVisibility(View.GONE);
                    acceptButton.setEnabled(true);
                    break;
                case PROMOTIONAL_CODE:
                    promotionalCodeLayout.setVisibility(View.VISIBLE);
                    promotionalCodeText.setText(discount.getPromotionalCouponCode());
                    checkImageView.setEnabled(!ValueUtils.isEmptyString(discount.getPromotionalCouponCode()));
                    checkButton.setEnabled(!ValueUtils.isEmptyString(discount.getPromotionalCouponCode()));
                    acceptButton.setEnabled(!ValueUtils.isEmptyString(discount.getPromotionalCouponCode()));
                    break;
            }
        }

        // A positive amount is shown as HTML: the formatted amount followed by a small euro sign,
        // rendered with HtmlSymbolImageGetter. For example, 5.5 shows "Descuento a aplicar: " plus
        // the formatted 5.5 and the symbol. Zero or less hides the text.
        if (discount.getDiscountAmount() > 0) {
            discountTextView.setVisibility(View.VISIBLE);
            discountTextView.setText(Html.fromHtml("Descuento a aplicar: " +
                            OpfApplication.formatDecimal(discount.getDiscountAmount()) + LabelUtils.small("€"),
                    new HtmlSymbolImageGetter(discountTextView), null));
        } else {
            discountTextView.setVisibility(View.GONE);
        }
    }

    public void validateCode() {
        // Sends the field's current text together with itemsPrice, the deal cart and the current
        // discount.
        String code = promotionalCodeText.getText().toString();
        ApiClient.applyPromoCode(this, itemsPrice, dealPayment, code, discount, new DiscountCallback(this), false);
    }

    public void returnDiscount() {
        // Uses the same "discountJsonObject" key as createIntent, so the caller reads the result
        // the same way it wrote the input.
        Intent intent = new Intent();
        intent.putExtra("discountJsonObject", discount.toJson().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
