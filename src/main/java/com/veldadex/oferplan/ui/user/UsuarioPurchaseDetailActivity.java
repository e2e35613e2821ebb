/*
 * Shows one purchased coupon, including a QR code drawn from its label. createIntent passes the
 * purchase as a JSON string extra, and initVariables parses it into a CouponDetail. populateViews
 * then fills the title, the optional item and delivery lines, the price, the validity dates, the
 * codes and the QR image. loadViews hides the optional views and the PDF button up front, and
 * populateViews shows the optional views only when their data is non-empty. The PDF listener
 * receives the activity and can read the parsed purchase through getPurchase.
 */
package com.veldadex.oferplan.ui.user;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BarcodeEncoder;
import unnamed.FormFieldBuilder;
import unnamed.LabelUtils;
import unnamed.Logger2;
import unnamed.CouponDetail;
import unnamed.PdfClickListener;
import unnamed.PageTrackingInfo;
import unnamed.ValueUtils;
import com.google.zxing.BarcodeFormat;

public class UsuarioPurchaseDetailActivity extends OpfAbstractActivity {
    private static final String TAG = UsuarioPurchaseDetailActivity.class.getSimpleName();

    /**
     * This starts empty. initVariables fills it, so initVariables must run before populateViews
     * reads it.
     */
    private CouponDetail purchase = new CouponDetail();

    private TextView titleTextView3;
    private TextView itemTextView;
    private TextView priceTextView;
    private TextView deliveryDataTextView;

    private TextView purchaseDateTextView;
    private TextView expiryDateTextView;

    private TextView merchantCodeTextView;
    private TextView couponCodeTextView;
    private ImageView couponQrImageView;
    private Button pdfButton;

    public UsuarioPurchaseDetailActivity() {
        super(R.layout.usuario_purchase_detail_activity);
    }

    /**
     * The object travels as its string form inside a String extra, and initVariables parses it
     * back.
     */
    public static Intent createIntent(Context context, JSONObject purchase) {
        Intent intent = new Intent();
        intent.setClassName(context, UsuarioPurchaseDetailActivity.class.getName());
        intent.putExtra("purchaseJsonObject", purchase.toString());
        return intent;
    }

    public static CouponDetail getPurchase(UsuarioPurchaseDetailActivity self) {
        return self.purchase;
    }

    public static void launch(Activity activity, int requestCode, JSONObject purchase) {
        Intent intent = createIntent(activity, purchase);

        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("area-privada", "mis-compras", "cupon", "dato-detalle").setName("area-privada.cupon");
    }

    @Override
    public void initVariables(Intent intent) throws JSONException {
        super.initVariables(intent);
        String jsonString = intent.getStringExtra("purchaseJsonObject");
        // Malformed JSON throws JSONException, which propagates out of this method.
        purchase.fromJson(new JSONObject(jsonString));
    }

    @Override
    public void loadViews() {
        super.loadViews();
        titleTextView3 = (TextView) findViewById(R.id.purchaseDetailTitleTextView);
        itemTextView = (TextView) findViewById(R.id.purchaseDetailItemTextView);
        // The item, delivery and PDF views start hidden. populateViews shows the first two only
        // when their data is present.
        itemTextView.setVisibility(View.GONE);
        deliveryDataTextView = (TextView) findViewById(R.id.purchaseDetailDeliveryDataTextView);
        deliveryDataTextView.setVisibility(View.GONE);
        priceTextView = (TextView) findViewById(R.id.purchaseDetailPriceValueTextView);

        purchaseDateTextView = (TextView) findViewById(R.id.purchaseDetailFechaCompraValueTextView);
        expiryDateTextView = (TextView) findViewById(R.id.purchaseDetailFechaCaducidadValueTextView);

        merchantCodeTextView = (TextView) findViewById(R.id.purchaseDetailMerchantCodeValueTextView);
        couponCodeTextView = (TextView) findViewById(R.id.purchaseDetailCouponCodeValueTextView);
        couponQrImageView = (ImageView) findViewById(R.id.purchaseDetailCouponCodeQrImageView);

        pdfButton = (Button) findViewById(R.id.purchaseDetailPdfButton);
        pdfButton.setVisibility(View.GONE);
        pdfButton.setOnClickListener(new PdfClickListener(this));

    }

    @Override
    public void populateViews() {
        super.populateViews();
        titleTextView3.setText(purchase.getDealTitle());

        // The item line is built as HTML: an optional colored date prefix followed by the item
        // title.
        if (!ValueUtils.isEmptyString(purchase.getItemTitle())) {
            StringBuilder sb = new StringBuilder();
            if (purchase.getOptionDate() != null) {
                // The 'd/MMMM' pattern with a Spanish locale prints the day and the month name,
                // and the slash becomes ' de '. For example, day 5 of March prints '5/marzo' and
                // ends up as '5 de marzo'.
                DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("d/MMMM").withLocale(new Locale("es", "ES"));
                sb.append(LabelUtils.fontColor(OpfApplication.getColorById(R.color.opf_blue_light), dateFormatter.print(purchase.getOptionDate()).replace("/", " de ")));
                sb.append(" ");
            }
            sb.append(purchase.getItemTitle());
            itemTextView.setText(Html.fromHtml(sb.toString()));
            itemTextView.setVisibility(View.VISIBLE);
        } else {
            itemTextView.setVisibility(View.GONE);
        }
        if (!ValueUtils.isEmptyString(purchase.getDeliveryData())) {
            deliveryDataTextView.setText(purchase.getDeliveryData());
            deliveryDataTextView.setVisibility(View.VISIBLE);
        } else {
            deliveryDataTextView.setVisibility(View.GONE);
        }

        // The cost's string form is followed by the euro sign, so a cost printing as 25.5 shows
        // '25.5€'. Passing it through Html.fromHtml also decodes any entities it contains.
        priceTextView.setText(Html.fromHtml(String.format("%s%s", purchase.getItemCost(), "\u20ac")));

        purchaseDateTextView.setText(FormFieldBuilder.formatDate(purchase.getValidFrom()));
        expiryDateTextView.setText(FormFieldBuilder.formatDate(purchase.getValidUntil()));

        merchantCodeTextView.setText(purchase.getMerchantCoupon());
        couponCodeTextView.setText(purchase.getClientCoupon());

        // Any failure while encoding or showing the QR is logged and swallowed. The image view is
        // left as it was, and the rest of the screen stays filled.
        try {
            Logger2.d2(TAG, "CouponCodeQr: " + purchase.getCouponLabel());
            Bitmap bitMap = BarcodeEncoder.encode(purchase.getCouponLabel(), BarcodeFormat.QR_CODE);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitMap);
            // Filtering is turned off so the QR modules keep sharp edges when the bitmap is
            // scaled.
            bitmapDrawable.setFilterBitmap(false);
            couponQrImageView.setImageDrawable(bitmapDrawable);
            couponQrImageView.requestLayout();
        } catch (Exception ex) {
            Logger2.e2(TAG, "", ex);
        }
    }
}
