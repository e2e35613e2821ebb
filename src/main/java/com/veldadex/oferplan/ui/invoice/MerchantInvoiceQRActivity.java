/*
 * Shows a merchant invoice as a QR code and waits for its transaction. The invoice arrives as a
 * Serializable intent extra. populateViews encodes its QR string into a bitmap, prints the same
 * string below it and copies it to the clipboard. A MerchantInvoiceQRListener is registered with
 * ApiClient under the invoice's transaction id on resume and removed on pause. The listener and
 * the close handler get this activity and reach the public status text and the session through the
 * static accessors.
 */
package com.veldadex.oferplan.ui.invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import org.json.JSONException;

import unnamed.ApiClient;
import unnamed.PurchaseItem;
import unnamed.Voucher;
import unnamed.PageTrackingInfo;
import unnamed.MerchantInvoiceQRListener;
import unnamed.MerchantInvoiceQRCloseClickListener;
import unnamed.BarcodeEncoder;

public class MerchantInvoiceQRActivity extends OpfAbstractActivity {

    private static final String TAG = MerchantInvoiceQRActivity.class.getSimpleName();

    protected ImageView qrImageView;
    protected TextView qrTextView;
    protected Button exitButton;

    public TextView statusTextView;

    private PurchaseItem invoice;
    private Voucher qrSession;

    public MerchantInvoiceQRActivity() {
        super(R.layout.merchant_invoice_qr_activity);
    }

    public static Intent createIntent(Context context, PurchaseItem invoice) {
        Intent intent = new Intent();
        intent.setClassName(context, MerchantInvoiceQRActivity.class.getName());
        // The whole PurchaseItem is stored as a Serializable extra, and initVariables casts it
        // back.
        intent.putExtra("invoiceSerializable", invoice);
        return intent;
    }

    public static Voucher getQrSession(MerchantInvoiceQRActivity activity) {
        return activity.qrSession;
    }

    /**
     * Stores the session on the activity and returns it, so a caller can assign it and use it in
     * one expression.
     */
    public static Voucher setQrSession(MerchantInvoiceQRActivity activity, Voucher qrSession) {
        activity.qrSession = qrSession;
        return activity.qrSession;
    }

    public static void start(Activity scope, int requestCode, PurchaseItem invoice) {
        Intent intent = createIntent(scope, invoice);
        OpfApplication.applySlideLeftTransition(scope);
        scope.startActivityForResult(intent, requestCode);
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return null;
    }

    @Override
    public void initVariables(Intent intent) throws JSONException {
        super.initVariables(intent);

        // read the invoice from intent extras
        invoice = (PurchaseItem) intent.getSerializableExtra("invoiceSerializable");
    }

    @Override
    public void loadViews() {
        // The flag is set before super.loadViews, so it already holds while the base class sets up
        // the screen.
        hideActionBar = true;
        super.loadViews();

        qrImageView = (ImageView) findViewById(R.id.generateQrImageView);
        qrTextView = (TextView) findViewById(R.id.generateQrTextView);
        statusTextView = (TextView) findViewById(R.id.generateQrStatusTextView);
        // The status starts as a waiting message; the field is public so other classes can replace
        // the text.
        statusTextView.setText("Esperando...");
        exitButton = (Button) findViewById(R.id.generateQrExitButton);
        exitButton.setOnClickListener(new MerchantInvoiceQRCloseClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // this removes the listener from the pool
        ApiClient.removeListener(invoice.getTxnId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This matches the removal in onPause, which uses the same transaction id, so coming back
        // to the screen registers a fresh listener.
        ApiClient.addListener(invoice.getTxnId(), new MerchantInvoiceQRListener(this));
    }

    @Override
    public void populateViews() {
        super.populateViews();
        // display qr code as image and text
        try {
            String contents = invoice.getTxnQr();
            Bitmap bitmap = BarcodeEncoder.encode(contents, BarcodeFormat.QR_CODE);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            // Filtering is off, so when the bitmap is scaled to the image view, the QR modules
            // keep hard edges instead of blurring.
            drawable.setFilterBitmap(false);
            qrImageView.setImageDrawable(drawable);
            qrImageView.requestLayout();

            qrTextView.setText(contents);

            // Devices before Honeycomb have only the older text ClipboardManager; later ones take
            // a ClipData labelled "QR".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard =
                    (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(contents);
            } else {
                android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip =
                    android.content.ClipData.newPlainText("QR", contents);
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            // Any failure in encoding, drawing or copying is logged and swallowed. Steps after the
            // failing one are skipped, so a failed encode also skips the text and the clipboard
            // copy.
            Log.e(TAG, "Could not display or copy the invoice QR code", e);
        }
    }
}
