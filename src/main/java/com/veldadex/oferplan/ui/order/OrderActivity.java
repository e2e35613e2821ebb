/*
 * Runs the checkout screen for one deal option: it prices the order, collects delivery, discount,
 * card and billing choices, and starts the payment. initVariables must run before loadViews,
 * because loadViews reads deal and pickupPoints. initVariables rebuilds the deal, profile and
 * optional invoice item from intent extras and wraps them in one PurchaseCalculator that every
 * later step reads and changes. Sub-screens are opened for a result with request codes 1 to 7, and
 * onActivityResult writes each answer into the calculator or userProfile and then calls
 * populateViews. populateViews recalculates, redraws every row, and enables the pay button only
 * while the calculator reports the order as valid.
 */
package com.veldadex.oferplan.ui.order;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.LocalDate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.maps.model.LatLng;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;
import com.veldadex.oferplan.ui.pin.PinActivity;
import com.veldadex.oferplan.ui.user.UsuarioCreditCardAddActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.CreditCard;
import unnamed.Deal;
import unnamed.DeliveryType;
import unnamed.PickupPoint;
import unnamed.DiscountOption;
import unnamed.PurchaseItem;
import unnamed.PurchaseCalculator;
import unnamed.PurchaseDetail;
import unnamed.CouponDetail;
import unnamed.ItemType;
import unnamed.UserProfile;
import unnamed.TrackingParam;
import unnamed.EcommerceHit;
import unnamed.PageTrackingInfo;
import unnamed.UrlSpanClickHandler;
import unnamed.ItemListDialog;
import unnamed.ActiveOrderLinesCallback;
import unnamed.OrderPrimaryClickListener;
import unnamed.OrderRefreshCallback;
import unnamed.OrderUpdateCallback;
import unnamed.OrderRetryCallback;
import unnamed.OrderQuantityCallback;
import unnamed.DeliveryTypeListener;
import unnamed.OrderReloadCallback;
import unnamed.OrderStringCallback;
import unnamed.PurchaseResultCallback2;
import unnamed.OrderBackClickListener;
import unnamed.OrderDeliveryClickListener;
import unnamed.OrderStoreClickListener;
import unnamed.OrderRefreshClickListener;
import unnamed.OrderNextClickListener;
import unnamed.OrderCancelClickListener;
import unnamed.OrderTouchListener;
import unnamed.OrderDoneClickListener;
import unnamed.BuyFieldHtmlViewHolder;
import unnamed.PinVerifyFlow;
import unnamed.HtmlSymbolImageGetter;
import unnamed.LabelUtils;
import unnamed.LocationHelper2;
import unnamed.Logger2;
import unnamed.ValueUtils;

public class OrderActivity extends OpfAbstractActivity {

    private static final String TAG = OrderActivity.class.getSimpleName();

    private Deal deal;
    private PurchaseDetail purchaseDetail;
    /**
     * Null unless the intent carried an "invoiceUserJsonObject" extra; the FLEX price rows in
     * populateViews are shown only when it is set.
     */
    private PurchaseItem invoiceItem;
    /**
     * Built once in initVariables; all pricing, delivery, discount and card state lives here and
     * is read by the tracking builders and populateViews.
     */
    public PurchaseCalculator calculator;
    private UserProfile userProfile;
    /**
     * Empty until loaded; openCreditCards replaces an empty list with a new one so that a card
     * added under request code 2 can be appended.
     */
    public List<CreditCard> creditCards;
    /**
     * Taken from the deal's addresses; when there is exactly one, it is preselected as the store.
     */
    public List<PickupPoint> pickupPoints;

    /**
     * Set by openPinPrompt and used when request code 7 returns a PIN.
     */
    private PinVerifyFlow pinFlow;

    protected TextView dealTitleTextView;
    protected TextView optionDateTextView;
    protected TextView optionTitleTextView;
    protected View invoiceCsoFieldLayout;
    protected BuyFieldHtmlViewHolder invoiceCsoField;
    protected View invoiceCsoDiscountFieldLayout;
    protected BuyFieldHtmlViewHolder invoiceCsoDiscountField;
    protected View numItemsFieldLayout;
    protected BuyFieldHtmlViewHolder numItemsField;
    protected View deliveryOptionFieldLayout;
    protected BuyFieldHtmlViewHolder deliveryOptionField;
    protected View discountFieldLayout;
    protected BuyFieldHtmlViewHolder discountField;
    protected View invoiceCfoFieldLayout;
    protected BuyFieldHtmlViewHolder invoiceCfoField;
    protected View totalPriceFieldLayout;
    protected BuyFieldHtmlViewHolder totalPriceField;
    protected TextView discountInfoTextView;
    public View creditCardFieldLayout;
    protected BuyFieldHtmlViewHolder creditCardField;
    protected View billingFieldLayout;
    protected BuyFieldHtmlViewHolder billingField;
    protected View shadowView;
    protected Button payButton;
    protected TextView conditionsInfoTextView;

    public OrderActivity() {
        super(R.layout.order_activity);
    }

    /**
     * Serialises the deal and the chosen invoice item to JSON strings under the keys that
     * initVariables reads back.
     */
    public static Intent createIntent(Context context, Deal deal, PurchaseItem invoice) {
        Intent intent = new Intent();
        intent.setClassName(context, OrderActivity.class.getName());
        intent.putExtra("dealDetailJsonObject", deal.getDetailJson().toString());
        intent.putExtra("invoiceUserJsonObject", invoice.getDealJson().toString());
        intent.putExtra("optionId", invoice.getPackId());
        return intent;
    }

    /**
     * Starts from an existing order detail instead; no invoice item extra is written, so
     * invoiceItem ends up null.
     */
    public static Intent createIntent(Context context, PurchaseDetail invoice, Deal deal, int packId) {
        Intent intent = new Intent();
        intent.setClassName(context, OrderActivity.class.getName());
        intent.putExtra("orderDetailJsonObject", invoice.toJson().toString());
        intent.putExtra("dealDetailJsonObject", deal.getDetailJson().toString());
        intent.putExtra("optionId", packId);
        return intent;
    }

    /**
     * The slide transition is applied to the calling activity before the screen is started for a
     * result.
     */
    public static void start(Activity activity, int requestCode, Deal deal, PurchaseItem invoice) {
        Intent intent = createIntent(activity, deal, invoice);
        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, int requestCode, PurchaseDetail invoice, Deal deal, int packId) {
        Intent intent = createIntent(activity, invoice, deal, packId);
        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the product line of an e-commerce hit from the calculator, with the pack id prefixed
     * by "ID"; for example, pack 42 gives "ID42".
     */
    public EcommerceHit buildProductHit(CouponDetail couponData) {
        EcommerceHit hit = new EcommerceHit(this, calculator, couponData);
        hit.setValue(TrackingParam.ns_prod_id, "ID" + Integer.toString(calculator.getOption().getPackId()));
        hit.setValue(TrackingParam.ns_brand, calculator.getDeal().getCanonicalUrl());
        hit.setValue(TrackingParam.ns_prod_grp, calculator.getDeal().getType().getLabel());
        hit.setValue(TrackingParam.ns_qty, Integer.toString(calculator.getQuantity()));
        hit.setValue(TrackingParam.ns_prod_price, calculator.getOption().getSalePriceText());
        return hit;
    }

    /**
     * Returns null when no discount is chosen; otherwise it builds a single-quantity line whose
     * price is the negated discount, so a 5.0 discount is sent as the formatted value of -5.0.
     */
    public EcommerceHit buildDiscountHit(CouponDetail couponData) {
        EcommerceHit hit = null;
        if (calculator.getDiscounts().getDiscountOption() != DiscountOption.NONE) {
            hit = new EcommerceHit(this, calculator, couponData);
            hit.setValue(TrackingParam.ns_prod_id, "IDdescuentos");
            hit.setValue(TrackingParam.ns_brand , calculator.getDiscounts().getDiscountOption().getLabel());
            hit.setValue(TrackingParam.ns_prod_grp, "descuentos");
            hit.setValue(TrackingParam.ns_qty, "1");
            hit.setValue(TrackingParam.ns_prod_price, OpfApplication.formatDecimal(-calculator.getDiscounts().getDiscountAmount()));
        }
        return hit;
    }

    /**
     * Returns null unless delivery is ENVIO and the pending (shipping) amount is nonzero; the line
     * carries that amount as its price.
     */
    public EcommerceHit buildShippingHit(CouponDetail couponData) {
        EcommerceHit hit = null;
        if ((calculator.getDeliveryMode()==DeliveryType.ENVIO)&&(calculator.getPendingAmount()!=0)) {
            hit = new EcommerceHit(this, calculator, couponData);
            hit.setValue(TrackingParam.ns_prod_id, "IDgastos");
            hit.setValue(TrackingParam.ns_brand , "gastos-envio");
            hit.setValue(TrackingParam.ns_prod_grp, "gastos");
            hit.setValue(TrackingParam.ns_qty, "1");
            hit.setValue(TrackingParam.ns_prod_price, OpfApplication.formatDecimal(calculator.getPendingAmount()));
        }
        return hit;
    }

    /**
     * Transaction keyed by the coupon's invoice reference, with revenue set to the calculator
     * subtotal, shipping set to the pending amount, zero tax, and EUR as the currency.
     */
    public Map<String, String> buildTransactionMap(CouponDetail couponData) {
        Map<String, String> map = new HitBuilders.TransactionBuilder()
                .setTransactionId(couponData.getInvoiceReference())
                .setAffiliation(OpfApplication.getCurrentMediaName())
                .setRevenue(calculator.getSubtotal())
                .setTax(0)
                .setShipping(calculator.getPendingAmount())
                .setCurrencyCode("EUR")
                .build();
        return map;
    }

    public Map<String, String> buildItemMap(CouponDetail couponData) {
        Map<String, String> map = new HitBuilders.ItemBuilder()
                .setTransactionId(couponData.getInvoiceReference())
                .setName(deal.getTitle())
                .setSku(Integer.toString(calculator.getOption().getPackId()))
                .setCategory(deal.getCategory().getLabel())
                .setPrice(calculator.getOption().getSalePrice())
                .setQuantity(calculator.getQuantity())
                .setCurrencyCode("EUR")
                .build();
        return map;
    }

    /**
     * Offers every quantity from the option's minimum up to its maximum, in steps of the
     * increment. A step below 1 is raised to 1 so the loop always ends: min 2, max 10, increment 4
     * gives 2, 6, 10, and min 1, max 3, increment 0 gives 1, 2, 3. A minimum above the maximum
     * gives an empty list.
     */
    public void selectQuantity() {
        List entries = new ArrayList<>();
        int quantity = calculator.getOption().getMinimumQuantity();
        while (quantity <= calculator.getOption().getMaxQuantity()) {
            entries.add(quantity);
            quantity += Math.max(1, calculator.getOption().getIncrement());
        }
        ItemListDialog.show(this, "Selecciona cantidad", entries, new OrderQuantityCallback(this));
    }

    /**
     * The PIN collected through the PIN prompt is passed with the calculator's current state to
     * the payment request.
     */
    public void pay(String pinCode) {
        ApiClient.makePayment(this, calculator, pinCode, new PurchaseResultCallback2(this), false);
    }

    public void selectDeliveryType() {
        List entries = new ArrayList<>();
        entries.add(DeliveryType.TIENDA);
        entries.add(DeliveryType.ENVIO);
        ItemListDialog.show(this, "Selecciona opción de entrega", entries, new DeliveryTypeListener(this));
    }

    public void openDeliveryFields() {
        OrderDeliveryFieldsActivity.start(this, 4, userProfile);
    }

    /**
     * Passes -1 as the selected point id when no store has been chosen yet; the answer returns
     * under request code 3.
     */
    public void openAddressList() {
        PickupPoint selectedAddress = calculator.getStore();
        OrderDireccionListActivity.start(this, 3, pickupPoints, (selectedAddress==null) ? -1 : selectedAddress.getPointId());
    }

    /**
     * When the credits were last priced against a different subtotal, the credits are reloaded for
     * the current subtotal instead of opening the discount screen. For example, this happens after
     * the quantity changed. Otherwise the discount screen opens under request code 6.
     */
    public void openDiscount() {
        if (calculator.getDiscounts().getCreditsItemsPrice() != calculator.getSubtotal()) {
            ApiClient.loadAvailableCredits(this, calculator.getSubtotal(), calculator.getDiscounts(),
                    new OrderReloadCallback(this), false);
        } else {
            OrderDiscountActivity.start(this, 6, userProfile, deal, calculator.getDiscounts(), calculator.getSubtotal());
        }
    }

    /**
     * With known cards, the list screen opens under code 1. With none, the list is reset to empty
     * and the add-card screen opens under code 2, so the new card can be appended when it returns.
     */
    public void openCreditCards() {
        if (!ValueUtils.isEmptyCollection(creditCards)) {
            OrderCreditCardListActivity.start(this, 1);
        } else {
            creditCards = new ArrayList<>();
            PageTrackingInfo trackingInfo = new PageTrackingInfo("compra", null, "datos-tarjeta", null)
                    .setName("compra.datos-tarjeta");
            UsuarioCreditCardAddActivity.launchCardAdd(this, 2, false, trackingInfo);
        }
    }

    public void openBilling() {
        OrderBillingFieldsActivity.start(this, 5, userProfile);
    }

    /**
     * Built lazily by getViewTrackingInfo and stays null until a deal exists.
     */
    private PageTrackingInfo trackingInfo = null;

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        if ((trackingInfo == null)&&(deal!=null)) {
            trackingInfo = new PageTrackingInfo("compra", null, "compra-producto", null);
            trackingInfo.setValue(TrackingParam.voc_ate, deal.getType().getValue());
            trackingInfo.setName("compra.resumen");
        }
        return trackingInfo;
    }

    /**
     * Passing null clears the cached info, so the following getViewTrackingInfo call rebuilds it
     * from the current deal before it is sent.
     */
    public void setTrackingInfo(PageTrackingInfo value) {
        trackingInfo = value;
        sendViewTrackingInfo(getViewTrackingInfo());
    }

    public void openPinPrompt() {
        pinFlow = PinActivity.showPinPrompt(this, 7, new OrderStringCallback(this));
    }

    /**
     * Reads the extras in a fixed order, because the deal and profile must be complete before the
     * calculator is built from them.
     */
    @Override
    public void initVariables(Intent intent) throws JSONException {
        super.initVariables(intent);
        deal = new Deal();
        String dealDetailJsonObject = intent.getStringExtra("dealDetailJsonObject");
        // The deal stays an empty Deal when no detail JSON was passed.
        if (!ValueUtils.isEmptyString(dealDetailJsonObject)) {
            deal.parseDetail(new JSONObject(dealDetailJsonObject));
        }
        userProfile = new UserProfile();
        purchaseDetail = new PurchaseDetail();
        String orderDetailJsonObject = intent.getStringExtra("orderDetailJsonObject");
        // An existing order overrides the deal's cart and options, and replaces the profile with
        // the user stored in the order.
        if (!ValueUtils.isEmptyString(orderDetailJsonObject)) {
            purchaseDetail.fromJson(new JSONObject(orderDetailJsonObject));
            deal.parseCart(purchaseDetail.getDealInfo().getCartJson());
            deal.setOptions(purchaseDetail.getDealInfo().getOptionsJson());
            userProfile = purchaseDetail.getUserInfo();
        }
        // Runs after the possible replacement, so it is given the same profile object the
        // calculator receives.
        ApiClient.loadUserData(this, userProfile, null, false);
        String invoiceUserJsonObject = intent.getStringExtra("invoiceUserJsonObject");
        if (!ValueUtils.isEmptyString(invoiceUserJsonObject)) {
            invoiceItem = new PurchaseItem();
            invoiceItem.fromJson(new JSONObject(invoiceUserJsonObject));
        } else {
            invoiceItem = null;
        }
        // Defaults to 0 when no option id was passed.
        int optionId = intent.getIntExtra("optionId", 0);
        calculator = new PurchaseCalculator(deal, userProfile, invoiceItem, optionId);
        pickupPoints = deal.getAddresses();
        // A single pickup point needs no choice, so it becomes the store; loadViews then attaches
        // no picker for store-only deals.
        if (!ValueUtils.isEmptyCollection(pickupPoints) && pickupPoints.size() == 1) {
            PickupPoint pickupPoint = pickupPoints.get(0);
            calculator.setStore(pickupPoint);
        }
        ApiClient.loadCards(this, new ActiveOrderLinesCallback(this), false);
        // Tracking info built earlier came from an older deal, so it is cleared, rebuilt and sent
        // again.
        if (trackingInfo != null) setTrackingInfo(null);

    }

    @Override
    public void loadViews() {
        super.loadViews();

        getOpfActionBarLayoutHandler().showBackButton();

        dealTitleTextView = (TextView) findViewById(R.id.buyDealTitleTextView);
        dealTitleTextView.setText("");

        optionDateTextView = (TextView) findViewById(R.id.buyOptionDateTextView);
        optionDateTextView.setVisibility(View.GONE);

        optionTitleTextView = (TextView) findViewById(R.id.buyOptionTitleTextView);
        optionTitleTextView.setVisibility(View.GONE);

        invoiceCsoFieldLayout = findViewById(R.id.buyInvoiceCsoFieldLayout);
        invoiceCsoField = new BuyFieldHtmlViewHolder(invoiceCsoFieldLayout);

        invoiceCsoDiscountFieldLayout = findViewById(R.id.buyInvoiceCsoDiscountFieldLayout);
        invoiceCsoDiscountField = new BuyFieldHtmlViewHolder(invoiceCsoDiscountFieldLayout);

        numItemsFieldLayout = findViewById(R.id.buyNumItemsFieldLayout);
        numItemsField = new BuyFieldHtmlViewHolder(numItemsFieldLayout);

        deliveryOptionFieldLayout = findViewById(R.id.buyDeliveryOptionFieldLayout);
        deliveryOptionField = new BuyFieldHtmlViewHolder(deliveryOptionFieldLayout);
        deliveryOptionField.getPromptTextView().setTextColor(OpfApplication.getColorById(R.color.opf_magenta));
        // Picks the delivery row's tap action from the deal's flags. Both modes open the mode
        // chooser path, store-only opens the address list only when there is more than one point,
        // and home-only opens the delivery path. A deal with neither mode hides the row.
        // populateViews later resets this visibility by deal type and delivery mode.
        if (deal.isStorePickup()&&deal.isHomeDelivery()) {
            deliveryOptionFieldLayout.setVisibility(View.VISIBLE);
            deliveryOptionField.setOnNextClickListener(new OrderBackClickListener(this));
        } else if (deal.isStorePickup()) {
            deliveryOptionFieldLayout.setVisibility(View.VISIBLE);
            if (!ValueUtils.isEmptyCollection(pickupPoints) && pickupPoints.size() > 1) {
                deliveryOptionField.setOnNextClickListener(new OrderDeliveryClickListener(this));
            }
        } else if (deal.isHomeDelivery()) {
            deliveryOptionFieldLayout.setVisibility(View.VISIBLE);
            deliveryOptionField.setOnNextClickListener(new OrderStoreClickListener(this));
        } else {
            deliveryOptionFieldLayout.setVisibility(View.GONE);
        }

        discountFieldLayout = findViewById(R.id.buyDiscountFieldLayout);
        discountField = new BuyFieldHtmlViewHolder(discountFieldLayout);
        discountField.setOnNextClickListener(new OrderRefreshClickListener(this));

        invoiceCfoFieldLayout = findViewById(R.id.buyInvoiceCfoFieldLayout);
        invoiceCfoField = new BuyFieldHtmlViewHolder(invoiceCfoFieldLayout);

        totalPriceFieldLayout = findViewById(R.id.buyTotalPriceFieldLayout);
        totalPriceField = new BuyFieldHtmlViewHolder(totalPriceFieldLayout);

        discountInfoTextView = (TextView) findViewById(R.id.buyDiscountInfoTextView);

        creditCardFieldLayout = findViewById(R.id.buyCreditCardFieldLayout);
        creditCardField = new BuyFieldHtmlViewHolder(creditCardFieldLayout);
        creditCardField.getPromptTextView().setTextColor(OpfApplication.getColorById(R.color.opf_magenta));
        creditCardField.setOnNextClickListener(new OrderNextClickListener(this));

        billingFieldLayout = findViewById(R.id.buyBillingFieldLayout);
        billingField = new BuyFieldHtmlViewHolder(billingFieldLayout);
        billingField.setOnNextClickListener(new OrderCancelClickListener(this));

        shadowView = findViewById(R.id.buyShadowView);

        shadowView.setOnTouchListener(new OrderTouchListener(this));

        // The button stays disabled and shows "Leyendo" until populateViews sets its state from
        // calculator.isValid().
        payButton = (Button) findViewById(R.id.buyPayButton);
        payButton = (Button) findViewById(R.id.buyPayButton);
        payButton.setEnabled(false);
        payButton.setText("Leyendo");
        payButton.setOnClickListener(new OrderDoneClickListener(this));

        conditionsInfoTextView = (TextView) findViewById(R.id.buyConditionsInfoTextView);
        // Builds the terms link from the current media site URL plus the terms path, and hands
        // touches on the text to UrlSpanClickHandler.
        String conditionsUrl = OpfApplication.getCurrentMediaSiteUrl() + "condiciones-de-uso/?app=true&format=html";
        conditionsInfoTextView.setText(Html.fromHtml("Al pagar aceptas los " + LabelUtils.link(conditionsUrl, "términos y condiciones del servicio")));
        conditionsInfoTextView.setOnTouchListener(new UrlSpanClickHandler(this, 8));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave all state unchanged.
        switch (requestCode) {
            case 1:
            case 2:
                if (resultCode == RESULT_OK) {
                    // Picking an existing card (1) and adding a new one (2): the parsed card becomes
                    // the calculator's card, and only a new one joins the known cards.
                    String json = data.getStringExtra("creditCardJsonObject");
                    try {
                        CreditCard creditCard = new CreditCard();
                        creditCard.parseJson(new JSONObject(json));
                        calculator.setDeliveryInfo(creditCard);
                        if (requestCode == 2) {
                            creditCards.add(creditCard);
                        }
                        populateViews();
                    } catch (JSONException e) {
                        calculator.setDeliveryInfo((CreditCard)null);
                        populateViews();
                        Logger2.e2(TAG, "onActivityResult", e);
                    }
                }
                break;
            // Choosing a pickup point also switches delivery to TIENDA; an unreadable point clears
            // the store instead.
            case 3:
                if (resultCode == RESULT_OK) {
                    String json = data.getStringExtra("direccionJsonObject");
                    try {
                        PickupPoint direccion = new PickupPoint();
                        direccion.fromJson(new JSONObject(json));
                        calculator.setStore(direccion);
                        calculator.setDeliveryMode(DeliveryType.TIENDA);
                        populateViews();
                    } catch (JSONException e) {
                        calculator.setStore((PickupPoint)null);
                        populateViews();
                        Logger2.e2(TAG, "onActivityResult", e);
                    }
                }
                break;
            // Delivery details switch the mode to ENVIO; a parse failure is only logged and leaves
            // the previous mode in place.
            case 4:
                if (resultCode == RESULT_OK) {
                    try {
                        String json = data.getStringExtra("userDeliveryJsonObject");
                        userProfile.loadDelivery(new JSONObject(json));
                        calculator.setDeliveryMode(DeliveryType.ENVIO);
                        populateViews();
                    } catch (JSONException e) {
                        Logger2.e2(TAG, "onActivityResult", e);
                    }
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    try {
                        String json = data.getStringExtra("userBillingJsonObject");
                        userProfile.loadBilling(new JSONObject(json));
                        populateViews();
                    } catch (JSONException e) {
                        Logger2.e2(TAG, "onActivityResult", e);
                    }
                }
                break;
            // The discount state is updated in place inside the calculator, so the next
            // recalculation picks it up.
            case 6:
                if (resultCode == RESULT_OK) {
                    try {
                        String json = data.getStringExtra("discountJsonObject");
                        calculator.getDiscounts().fromJson(new JSONObject(json));
                        populateViews();
                    } catch (JSONException e) {
                        Logger2.e2(TAG, "onActivityResult", e);
                    }
                }
                break;
            // The entered PIN is forwarded to the flow created in openPinPrompt.
            case 7:
                if (resultCode == RESULT_OK) {
                    String newPin = data.getStringExtra("pinCode");
                    pinFlow.onPinVerified(newPin);
                }
                break;
        }
    }

    @Override
    public void populateViews() {
        super.populateViews();

        // Recalculation comes first, so every getter below reflects the latest quantity, delivery
        // and discount.
        calculator.recalculate();

        dealTitleTextView.setText(deal.getTitle());
        LocalDate availableDate = calculator.getAvailableDate();
        if (availableDate != null) {
            optionDateTextView.setVisibility(View.VISIBLE);
            // Prints day and month name in Spanish, then turns the slash into " de "; for example,
            // 5 March prints "5/marzo" and becomes "5 de marzo".
            DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("d/MMMM").withLocale(new Locale("es","ES"));
            optionDateTextView.setText(dateFormatter.print(availableDate).replace("/", " de "));
        } else {
            optionDateTextView.setVisibility(View.GONE);
        }

        if (calculator.hasMultipleOptions()) {
            optionTitleTextView.setVisibility(View.VISIBLE);
            optionTitleTextView.setText(calculator.getOption().getTitle());
        } else {
            optionTitleTextView.setVisibility(View.GONE);
        }

        // FLEX deals with an invoice item show the original total and the savings as a negative
        // amount.
        if ((deal.getType()==ItemType.FLEX)&&(invoiceItem!=null))  {
            invoiceCsoFieldLayout.setVisibility(View.VISIBLE);
            invoiceCsoField.setTitle("Precio sujeto a oferta");
            invoiceCsoField.setPrice(calculator.getOriginalTotal(), false);
            invoiceCsoDiscountFieldLayout.setVisibility(View.VISIBLE);
            invoiceCsoDiscountField.setTitle("Precio sujeto a oferta");
            invoiceCsoDiscountField.setPrice(-calculator.getSavings(), false);
        } else {
            invoiceCsoFieldLayout.setVisibility(View.GONE);
            invoiceCsoDiscountFieldLayout.setVisibility(View.GONE);
        }

        // FLEX deals show neither quantity nor delivery; all other types make both rows visible
        // again before the delivery mode decides.
        if (deal.getType()==ItemType.FLEX) {
            numItemsFieldLayout.setVisibility(View.GONE);
            deliveryOptionFieldLayout.setVisibility(View.GONE);
        } else {
            numItemsFieldLayout.setVisibility(View.VISIBLE);
            deliveryOptionFieldLayout.setVisibility(View.VISIBLE);
            numItemsField.setTitle("Cantidad");
            // Singular label for exactly one unit, otherwise the count with "unidades".
            if (calculator.getQuantity() == 1) {
                numItemsField.setValue("1 unidad");
            } else {
                numItemsField.setValue(String.format("%d unidades", calculator.getQuantity()));
            }
            // The quantity picker is attached only when the option has a positive increment, so a
            // fixed quantity cannot be changed.
            if (calculator.getOption().getIncrement() > 0) {
                numItemsField.setOnNextClickListener(new OrderPrimaryClickListener(this));
            } else {
                numItemsField.setOnNextClickListener((View.OnClickListener) null);
            }
            // For example, 3 units at 12.5 each show 37.5.
            numItemsField.setPrice(calculator.getQuantity() * calculator.getOption().getSalePrice(), false);

            // Clears the row first, so text or price from a previous delivery mode does not remain
            // after a switch.
            deliveryOptionField.setTitle(null);
            deliveryOptionField.setValue(null);
            deliveryOptionField.setPrompt(null);
            deliveryOptionField.setPriceText(null, false);
            switch (calculator.getDeliveryMode()) {
                case DIALOG:
                    deliveryOptionFieldLayout.setVisibility(View.VISIBLE);
                    deliveryOptionField.setTitle("Opción de entrega");
                    deliveryOptionField.setPrompt("Selecciona opción de entrega");
                    break;
                case TIENDA:
                    deliveryOptionFieldLayout.setVisibility(View.VISIBLE);
                    deliveryOptionField.setTitle(calculator.getDeliveryMode().getLabel());
                    PickupPoint selectedAddress = calculator.getStore();
                    if (selectedAddress != null) {
                        // The store's address text is formatted with the device's current
                        // position.
                        LatLng currentPos = LocationHelper2.getLatLng(this);
                        deliveryOptionField.setDescription(selectedAddress.formatAddress(currentPos));
                        deliveryOptionField.setPrompt(null);
                    } else {
                        deliveryOptionField.setDescription(null);
                        deliveryOptionField.setPrompt("Selecciona opción de entrega");
                    }
                    break;
                case ENVIO:
                    deliveryOptionFieldLayout.setVisibility(View.VISIBLE);
                    deliveryOptionField.setTitle(calculator.getDeliveryMode().getLabel());
                    // Shipping costs are requested again when the quantity changed since the last request
                    if (calculator.getQuantity() != calculator.getPendingCount()) {
                        ApiClient.getShippingCosts(this, calculator, new OrderRefreshCallback(this));
                    }
                    // A shipping price is shown only when it is above zero.
                    if (calculator.getPendingAmount() > 0) {
                        deliveryOptionField.setPrice(calculator.getPendingAmount(), false);
                    }
                    String shippingInfo = userProfile.getShippingLabel();
                    if (!ValueUtils.isEmptyString(shippingInfo)) {
                        deliveryOptionField.setDescription(shippingInfo);
                        deliveryOptionField.setPrompt(null);
                    } else {
                        deliveryOptionField.setDescription(null);
                        deliveryOptionField.setPrompt("Selecciona opción de entrega");
                    }
                    break;
                case NONE:
                    deliveryOptionFieldLayout.setVisibility(View.GONE);
                    break;
            }
        }

        // When the subtotal changed since the discount was last priced, the discount is priced
        // again. Credits are reloaded, or the promo code is applied again, against the new
        // subtotal.
        switch (calculator.getDiscounts().getDiscountOption()) {
            case CREDITS:
                if (calculator.getDiscounts().getCreditsItemsPrice() != calculator.getSubtotal()) {
                    ApiClient.loadAvailableCredits(this, calculator.getSubtotal(), calculator.getDiscounts(),
                            new OrderUpdateCallback(this), false);
                }
                break;
            case PROMOTIONAL_CODE:
                if (calculator.getDiscounts().getPromotionalItemsPrice() != calculator.getSubtotal()) {
                    ApiClient.applyPromoCode(this, calculator.getSubtotal(), deal,
                            calculator.getDiscounts().getPromotionalCouponCode(), calculator.getDiscounts(),
                            new OrderRetryCallback(this), false);
                }
                break;
        }

        discountField.setTitle("Créditos y código" + LabelUtils.lineBreak() + "promocional");
        // A positive discount is shown as a negative price; zero or less shows no price.
        if (calculator.getDiscounts().getDiscountAmount() > 0) {
            discountField.setPrice(-calculator.getDiscounts().getDiscountAmount(), false);
        } else {
            discountField.setPriceText(null, false);
        }

        if ((deal.getType()==ItemType.FLEX)&&(invoiceItem!=null)) {
            invoiceCfoFieldLayout.setVisibility(View.VISIBLE);
            invoiceCfoField.setTitle("Precio no sujeto a oferta");
            invoiceCfoField.setPrice(invoiceItem.getSingleTotal(), false);
        } else {
            invoiceCfoFieldLayout.setVisibility(View.GONE);
        }
        totalPriceField.setTitle("Total a pagar");
        totalPriceField.setPrice(calculator.getFinalTotal(), true);

        // A positive base cost is shown as the amount saved, followed by a small euro sign.
        if (calculator.getBaseCost() > 0) {
            discountInfoTextView.setVisibility(View.VISIBLE);
            discountInfoTextView.setText(Html.fromHtml("Con esta compra te estás ahorrando: " +
                LabelUtils.bold(OpfApplication.formatDecimal(calculator.getBaseCost()) + LabelUtils.small("€")),
                new HtmlSymbolImageGetter(discountInfoTextView), null));
        } else {
            discountInfoTextView.setVisibility(View.GONE);
        }

        // Shows the selected card's description, or a prompt to enter card data when none is
        // selected.
        if (calculator.getDeliveryInfo() != null) {
            String cardTitle = calculator.getDeliveryInfo().describe(false);
            creditCardField.setDescription(cardTitle);
            creditCardField.setPrompt(null);
        } else {
            creditCardField.setDescription(null);
            creditCardField.setPrompt("Introducir datos de tarjeta");
        }

        // Billing data is offered only for product deals; it shows the invoice label once the user
        // wants an invoice.
        if (deal.isProduct()) {
            billingFieldLayout.setVisibility(View.VISIBLE);
            billingField.setTitle("Datos de factura");
            if (userProfile.isBillWant()) {
                billingField.setPrompt(null);
                billingField.setDescription(userProfile.getInvoiceLabel());
            } else {
                billingField.setPrompt("Quiero factura / soy una empresa");
                billingField.setDescription(null);
            }
        } else {
            billingFieldLayout.setVisibility(View.GONE);
        }

        // Every redraw replaces the "Leyendo" placeholder, but payment stays possible only while
        // the calculator is valid.
        payButton.setEnabled(calculator.isValid());
        payButton.setText("COMPRAR");

    }

}
