/*
 * Shows the detail of one deal and starts the actions a user can take on it. The deal id arrives
 * as an intent extra, loadViews binds every section with its content hidden, and populateViews
 * requests the detail from ApiClient with a DealDetailCallback bound to this activity. Static
 * accessors expose the private views, helpers and deal to code outside the class. Buying, scanning
 * and the Flex info flow first check for a logged-in user and otherwise open login with an action
 * name; onActivityResult dispatches on the request code and resumes that action when login
 * returns.
 */
package com.veldadex.oferplan.ui.deal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.barcode.OpfBarcodeCaptureActivity;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;
import com.veldadex.oferplan.ui.order.OrderFlexInfoActivity;
import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;
import com.veldadex.oferplan.ui.user.UsuarioRegisterActivity;

import org.json.JSONException;

import unnamed.ApiClient;
import unnamed.AddressSection;
import unnamed.Curtain;
import unnamed.CurtainGroup;
import unnamed.DateAvailabilitySection;
import unnamed.Deal;
import unnamed.DealDetailCallback;
import unnamed.DealImageGetter;
import unnamed.DealPricesSection;
import unnamed.DealInfoSection;
import unnamed.DealMapClickListener;
import unnamed.DealOrderCallback;
import unnamed.DealShareActions;
import unnamed.DealShareClickListener;
import unnamed.ShareBar;
import unnamed.DealStatsViewHolder;
import unnamed.DealTagHandler;
import unnamed.DealTouchListener;
import unnamed.ItemType;
import unnamed.MapItemClickListener;
import unnamed.MerchantSection;
import unnamed.PurchaseResultCallback;
import unnamed.ReservationPhoneSection;
import unnamed.PageTrackingInfo;
import unnamed.TrackingParam;
import unnamed.UrlSpanClickHandler;
import unnamed.ValueUtils;

public class UsuarioDealDetailActivity extends OpfAbstractActivity
{
    private static final String TAG = UsuarioDealDetailActivity.class.getSimpleName();

    // Layouts
    private View imageLayout;
    private View titleLayout;
    private View merchantLayout;
    private View statsLayout;
    private View reservationLayout;
    private View availabilityLayout;

    private Button buyButton;

    private View shadowView;

    // Helpers
    private DealPricesSection imageHelper;
    private DealInfoSection titleHelper;
    private MerchantSection merchantHelper;
    private DealStatsViewHolder statsHelper;
    private ReservationPhoneSection reservationHelper;
    private DateAvailabilitySection availabilityHelper;
    private AddressSection addressHelper;
    private ShareBar shareHelper;

    // _Views_ de información
    private TextView descriptionTextView;
    private TextView conditionsTextView;
    private TextView localInfoTextView;

    private ViewGroup shareBackgroundLayout;

    private TextView debugTextView;

    // Utilidades para formatear el resumen de la oferta
    private Html.ImageGetter imageGetter;
    private Html.TagHandler tagHandler;

    // Cabeceras de sección
    private View debugHeaderLayout;
    private View addressHeaderLayout;
    private View conditionsHeaderLayout;
    private View localInfoHeaderLayout;

    // Layouts de las secciones informativas
    private View debugLayout;
    private View addressLayout;
    private View conditionsLayout;
    private View localInfoLayout;

    // Secciones informativas
    private Curtain debugSection;
    private Curtain addressSection;
    private Curtain conditionsSection;
    private Curtain localInfoSection;
    /**
     * A single CurtainGroup is shared by all four Curtain sections built in loadViews.
     */
    private CurtainGroup sectionState = new CurtainGroup();

    private Deal deal;
    /**
     * Read from the intent in initVariables and used for both the detail request and the purchase
     * request; it stays 0 when the intent lacks the extra.
     */
    private int dealId;

    /**
     * Built lazily by getViewTrackingInfo once deal is known, or set explicitly through
     * setTrackingInfo.
     */
    private PageTrackingInfo viewTrackingInfo = null;

    /**
     * Each static accessor takes the activity as an argument and returns one of its private
     * fields.
     */
    public static Button getBuyButton(UsuarioDealDetailActivity dealDetailActivity)
    {
        return dealDetailActivity.buyButton;
    }

    /**
     * Both factories put only the deal id in the intent, so the screen always loads the deal again
     * from that id instead of receiving the object.
     */
    public static Intent createIntent(Context context, int dealId)
    {
        Intent intent = new Intent();
        intent.setClassName(context, UsuarioDealDetailActivity.class.getName());
        intent.putExtra("dealId", dealId);
        return intent;
    }

    public static Intent createIntentForDeal(Context context, Deal deal)
    {
        Intent intent = new Intent();
        intent.setClassName(context, UsuarioDealDetailActivity.class.getName());
        intent.putExtra("dealId", deal.getId());
        return intent;
    }

    /**
     * Returns the deal just stored, because a Java assignment expression yields the assigned
     * value.
     */
    public static Deal setDeal(UsuarioDealDetailActivity dealDetailActivity, Deal deal)
    {
        return dealDetailActivity.deal = deal;
    }

    public static ShareBar getShareHelper(UsuarioDealDetailActivity dealDetailActivity)
    {
        return dealDetailActivity.shareHelper;
    }

    public static void openDeal(Activity parent, int requestCode, Deal deal)
    {
        // A Flex deal is refused with an alert, and nothing is started, when the current edition
        // has Flex turned off; every other type opens normally.
        if (deal.getType() == ItemType.FLEX && !OpfApplication.isCurrentMediaFlexActive())
        {
            // No permitimos abrir estas ofertas en ediciones no flex
            new AlertDialog.Builder(parent)
                    .setTitle("Oferplan")
                    .setMessage("Esta versión de Oferplan no permite abrir ofertas Flex")
                    .setPositiveButton("Aceptar", null)
                    .show();
            return;
        }

        Intent intent = createIntentForDeal(parent, deal);
        // The transition is applied to the parent before this screen starts, and the request code
        // lets the parent recognise this result in its own onActivityResult.
        OpfApplication.applySlideLeftTransition(parent);
        parent.startActivityForResult(intent, requestCode);
    }

    private void setViewTrackingInfo(PageTrackingInfo info)
    {
        // Stores the info and then sends whatever getViewTrackingInfo returns. Passing null after
        // the deal has loaded therefore sends a freshly built default instead of nothing.
        viewTrackingInfo = info;
        sendViewTrackingInfo(getViewTrackingInfo());
    }

    // region Getters

    public static void setTrackingInfo(UsuarioDealDetailActivity activity, PageTrackingInfo viewTrackingInfo)
    {
        activity.setViewTrackingInfo(viewTrackingInfo);
    }

    public static Deal getDeal(UsuarioDealDetailActivity activity)
    {
        return activity.deal;
    }

    public static DealPricesSection getImageHelper(UsuarioDealDetailActivity activity)
    {
        return activity.imageHelper;
    }

    public static DealInfoSection getTitleHelper(UsuarioDealDetailActivity activity)
    {
        return activity.titleHelper;
    }

    public static MerchantSection getMerchantHelper(UsuarioDealDetailActivity activity)
    {
        return activity.merchantHelper;
    }

    public static View getReservationLayout(UsuarioDealDetailActivity activity)
    {
        return activity.reservationLayout;
    }

    public static ReservationPhoneSection getReservationHelper(UsuarioDealDetailActivity activity)
    {
        return activity.reservationHelper;
    }

    public static DealStatsViewHolder getStatsHelper(UsuarioDealDetailActivity activity)
    {
        return activity.statsHelper;
    }

    public static DateAvailabilitySection getAvailabilityHelper(UsuarioDealDetailActivity activity)
    {
        return activity.availabilityHelper;
    }

    public static View getAvailabilityLayout(UsuarioDealDetailActivity activity)
    {
        return activity.availabilityLayout;
    }

    public static Html.ImageGetter getImageGetter(UsuarioDealDetailActivity activity)
    {
        return activity.imageGetter;
    }

    public static Html.TagHandler getTagHandler(UsuarioDealDetailActivity activity)
    {
        return activity.tagHandler;
    }

    public static TextView getDescriptionTextView(UsuarioDealDetailActivity activity)
    {
        return activity.descriptionTextView;
    }

    public static View getDebugHeaderLayout(UsuarioDealDetailActivity activity)
    {
        return activity.debugHeaderLayout;
    }

    public static Curtain getDebugSection(UsuarioDealDetailActivity activity)
    {
        return activity.debugSection;
    }

    public static TextView getDebugTextView(UsuarioDealDetailActivity activity)
    {
        return activity.debugTextView;
    }

    public static View getDebugLayout(UsuarioDealDetailActivity activity)
    {
        return activity.debugLayout;
    }

    public static AddressSection getAddressHelper(UsuarioDealDetailActivity dealDetailActivity)
    {
        return dealDetailActivity.addressHelper;
    }

    public static View getAddressLayout(UsuarioDealDetailActivity dealDetailActivity)
    {
        return dealDetailActivity.addressLayout;
    }

    public static View getAddressHeaderLayout(UsuarioDealDetailActivity dealDetailActivity)
    {
        return dealDetailActivity.addressHeaderLayout;
    }

    public static View getConditionsHeaderLayout(UsuarioDealDetailActivity dealDetailActivity)
    {
        return dealDetailActivity.conditionsHeaderLayout;
    }

    public static TextView getConditionsTextView(UsuarioDealDetailActivity dealDetailActivity)
    {
        return dealDetailActivity.conditionsTextView;
    }

    public static View getConditionsLayout(UsuarioDealDetailActivity dealDetailActivity)
    {
        return dealDetailActivity.conditionsLayout;
    }

    public static View getLocalInfoHeaderLayout(UsuarioDealDetailActivity dealDetailActivity)
    {
        return dealDetailActivity.localInfoHeaderLayout;
    }

    public static TextView getLocalInfoTextView(UsuarioDealDetailActivity dealDetailActivity)
    {
        return dealDetailActivity.localInfoTextView;
    }

    public static View getLocalInfoLayout(UsuarioDealDetailActivity dealDetailActivity)
    {
        return dealDetailActivity.localInfoLayout;
    }

    // endregion

    public void onFlexInfoRequested()
    {
        // Without a user id, login is launched with request code 1 and the action showFlexInfo,
        // which the case 1 branch of onActivityResult uses to call this method again.
        if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId()))
        {
            UsuarioLoginActivity.launch(this, 1, "showFlexInfo");
            return;
        }

        // The stored preference decides whether the Flex info screen is skipped, and its default
        // of false shows it. That screen uses request code 8, and a RESULT_OK from it leads to
        // scanBarcode.
        boolean flexInfoRead = OpfApplication.getSharedPrefs().getBoolean("orderFlexInfoDontShow", false);
        if (flexInfoRead)
        {
            scanBarcode();
        }
        else
        {
            OrderFlexInfoActivity.start(this, 8);
        }
    }

    protected void shareDeal(String code)
    {
        // Passes the scanned code to ApiClient.loadInvoice, and a DealOrderCallback bound to this
        // activity handles the outcome.
        ApiClient.loadInvoice(this, code, new DealOrderCallback(this));
    }

    protected void scanBarcode()
    {
        // This check also covers the calls from the Flex info result and from the login result,
        // which reach this method without passing through onFlexInfoRequested.
        if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId()))
        {
            UsuarioLoginActivity.launch(this, 1, "scan");
            return;
        }
        // Request code 9 routes the capture result to the onActivityResult branch that reads
        // SCAN_RESULT.
        OpfBarcodeCaptureActivity.startScan(this, 9);
    }

    public void buyDeal()
    {
        if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId()))
        {
            UsuarioLoginActivity.launch(this, 1, "buy");
            return;
        }

        // Uses dealId rather than the loaded deal object, so this request does not depend on deal
        // being set.
        ApiClient.loadPurchaseDetail(this, dealId, new PurchaseResultCallback(this));
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo()
    {
        // Built once and only after the deal has loaded. Before that it returns null, and later
        // calls reuse the cached object. For a deal whose category label is Viajes and whose
        // canonical URL is escapada, the name becomes oferta.detalle-Viajes-escapada.
        if (viewTrackingInfo == null && deal != null)
        {
            viewTrackingInfo = new PageTrackingInfo("ofertas-del-dia", null, deal.getCanonicalUrl(), "ficha-producto");
            viewTrackingInfo.setValue(TrackingParam.voc_ate, deal.getType().getValue());
            viewTrackingInfo.setName("oferta.detalle-" + deal.getCategory().getLabel() + "-" + deal.getCanonicalUrl());
        }

        return viewTrackingInfo;
    }

    public UsuarioDealDetailActivity()
    {
        super(R.layout.usuario_deal_detail_activity);

        // Created in the constructor, so both exist before loadViews and can be read through their
        // static accessors from the start.
        imageGetter = new DealImageGetter(this);
        tagHandler = new DealTagHandler(this);
    }

    @Override
    public void initVariables(Intent intent) throws JSONException
    {
        super.initVariables(intent);
        // A missing dealId extra leaves the id at 0, and that value is sent to the detail request
        // unchanged.
        dealId = intent.getIntExtra("dealId", 0);
    }

    @Override
    public void loadViews()
    {
        super.loadViews();

        // Runs after super.loadViews; the share button of the action bar gets a
        // DealShareClickListener bound to this activity.
        getOpfActionBarLayoutHandler().setShareListener(new DealShareClickListener(this));

        shareBackgroundLayout = (ViewGroup) findViewById(R.id.dealShareBackgroundLayout);
        shareHelper = new ShareBar(shareBackgroundLayout, new DealShareActions(this));
        shareHelper.updateIcons();

        // The image section helper is built with true, and its slideshow is the one that onResume
        // starts and onPause stops.
        imageLayout = findViewById(R.id.dealImageLayout);
        imageHelper = new DealPricesSection(imageLayout, true);

        titleLayout = findViewById(R.id.dealTitleLayout);
        titleHelper = new DealInfoSection(titleLayout);

        merchantLayout = findViewById(R.id.dealMerchantLayout);
        merchantHelper = new MerchantSection(merchantLayout);
        // Taps on the merchant's location view go to a DealMapClickListener bound to this
        // activity.
        merchantHelper.getLocationView().setOnClickListener(new DealMapClickListener(this));

        statsLayout = findViewById(R.id.dealStatsLayout);
        // The stats, reservation and availability sections start hidden, but their helpers are
        // still created so that they can be filled and shown later.
        statsLayout.setVisibility(View.GONE);
        statsHelper = new DealStatsViewHolder(statsLayout);

        reservationLayout = findViewById(R.id.dealReservationLayout);
        reservationLayout.setVisibility(View.GONE);
        reservationHelper = new ReservationPhoneSection(reservationLayout);

        availabilityLayout = findViewById(R.id.dealAvailabilityLayout);
        availabilityLayout.setVisibility(View.GONE);
        availabilityHelper = new DateAvailabilitySection(availabilityLayout);

        descriptionTextView = (TextView) findViewById(R.id.dealDescriptionTextView);
        descriptionTextView.setText("");

        debugHeaderLayout = findViewById(R.id.dealDebugHeaderLayout);
        debugLayout = findViewById(R.id.dealDebugLayout);
        debugLayout.setVisibility(View.GONE);
        // Each collapsible section pairs a header with its content and shares sectionState. Header
        // and content both start hidden, so a section stays out of sight until its header is made
        // visible.
        debugSection = new Curtain(debugHeaderLayout, debugLayout, sectionState);
        debugSection.setTitle("Debug");
        debugHeaderLayout.setVisibility(View.GONE);
        debugTextView = (TextView) findViewById(R.id.dealDebugTextView);
        debugTextView.setOnTouchListener(new UrlSpanClickHandler(this, 7));

        addressHeaderLayout = findViewById(R.id.dealAddressHeaderLayout);
        addressLayout = findViewById(R.id.dealAddressLayout);
        addressLayout.setVisibility(View.GONE);
        addressSection = new Curtain(addressHeaderLayout, addressLayout, sectionState);
        addressSection.setTitle("Dirección");
        addressHeaderLayout.setVisibility(View.GONE);
        addressHelper = new AddressSection(addressLayout);
        // Clicks on an address entry go to a MapItemClickListener bound to this activity.
        addressHelper.getAddressAdapter().setItemClickListener(new MapItemClickListener(this));

        conditionsHeaderLayout = findViewById(R.id.dealConditionsHeaderLayout);
        conditionsLayout = findViewById(R.id.dealConditionsLayout);
        conditionsLayout.setVisibility(View.GONE);
        conditionsSection = new Curtain(conditionsHeaderLayout, conditionsLayout, sectionState);
        conditionsSection.setTitle("Condiciones");
        conditionsTextView = (TextView) findViewById(R.id.dealConditionsTextView);
        conditionsTextView.setOnTouchListener(new UrlSpanClickHandler(this, 7));
        conditionsHeaderLayout.setVisibility(View.GONE);

        localInfoHeaderLayout = findViewById(R.id.dealLocalInformationHeaderLayout);
        localInfoLayout = findViewById(R.id.dealLocalInformationLayout);
        localInfoLayout.setVisibility(View.GONE);
        localInfoSection = new Curtain(localInfoHeaderLayout, localInfoLayout, sectionState);
        localInfoSection.setTitle("¿Qué contiene esta oferta?");
        localInfoTextView = (TextView) findViewById(R.id.dealLocalInformationTextView);
        localInfoTextView.setOnTouchListener(new UrlSpanClickHandler(this, 7));
        localInfoHeaderLayout.setVisibility(View.GONE);

        shadowView = findViewById(R.id.dealShadowView);
        // Touches on the shadow view go to a DealTouchListener bound to this activity.
        shadowView.setOnTouchListener(new DealTouchListener(this));

        buyButton = (Button) findViewById(R.id.dealBuyButton);
        // The buy button starts disabled with a reading label, and nothing in loadViews enables
        // it.
        buyButton.setEnabled(false);
        buyButton.setText("Leyendo");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        String loginAction;

        switch (requestCode)
        {
            // Codes 3, 4 and 5 are handled alike. On RESULT_OK the returned intent becomes this
            // screen's result and the screen finishes, whether or not the action is pinBlocked.
            case 3:
            case 4:
            case 5:
                if (resultCode == RESULT_OK)
                {
                    String action = data.getAction();
                    if ("pinBlocked".equals(action))
                    {
                        setResult(RESULT_OK, data);
                        finish();
                        break;
                    }
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;

            // Login result. The loginAction extra names the action that needed login and is passed
            // on when the user switches to register or login, so it is not lost; the intent's
            // action picks the next step. For example, tapping buy while logged out launches login
            // with buy, and a return with action buy calls buyDeal, which checks the user id
            // again.
            case 1:
                if (resultCode == RESULT_OK && data != null)
                {
                    loginAction = data.getStringExtra("loginAction");

                    if ("showRegister".equals(data.getAction()))
                    {
                        UsuarioRegisterActivity.start(this, 2, loginAction);
                        break;
                    }

                    if ("showLogin".equals(data.getAction()))
                    {
                        UsuarioLoginActivity.launch(this, 1, loginAction);
                        break;
                    }

                    if ("buy".equals(data.getAction()))
                    {
                        buyDeal();
                        break;
                    }

                    if ("shareFlex".equals(data.getAction()))
                    {
                        // Sin acción para shareFlex
                        break;
                    }

                    if ("showFlexInfo".equals(data.getAction()))
                    {
                        onFlexInfoRequested();
                        break;
                    }

                    if ("scan".equals(data.getAction()))
                    {
                        scanBarcode();
                    }
                }
                break;

            case 8:
                // Flex info accepted: go on to scanning, which still checks for a logged-in user.
                if (resultCode == RESULT_OK)
                {
                    scanBarcode();
                }
                break;

            case 9:
                if (resultCode == RESULT_OK)
                {
                    // Reads the text that the capture screen returns under SCAN_RESULT and hands
                    // it to shareDeal.
                    String code = data.getStringExtra("SCAN_RESULT");
                    shareDeal(code);
                }
                break;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The image slideshow runs only while the screen is in the foreground. Both hooks use
        // imageHelper, which loadViews assigns.
        imageHelper.stopSlideshow();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        imageHelper.startSlideshow();
    }

    @Override
    public void populateViews()
    {
        // The detail request is made after the base population. It uses dealId from the intent,
        // and a DealDetailCallback bound to this activity receives the response.
        super.populateViews();

        // Carga el detalle de la oferta
        ApiClient.loadDealDetail(this, dealId, new DealDetailCallback(this));
    }
}
