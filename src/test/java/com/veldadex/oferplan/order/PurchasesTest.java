/*
 * Logs in, opens the user's purchases from the drawer, and filters them with the spinner. It then
 * opens the coupon of an active purchase and reads its QR image back with the ZXing reader. The
 * pixels are taken from the image view's bitmap, so the test checks the code that is actually
 * drawn and not only the text.
 */
package com.veldadex.oferplan.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.user.UsuarioPurchaseDetailActivity;
import com.veldadex.oferplan.ui.user.UsuarioPurchaseListActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My purchases, their filter, and a purchase's coupon as a QR image. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    final Driver d = new Driver();

    @After
    public void tearDown() {
        d.stopServer();
    }

    @Test
    public void theFilterKeepsRedeemedOnesAndAnActiveCouponShowsAsAReadableQr() throws Exception {
        d.startServer();
        // logIn starts from home for Madrid with this user's email and password, so only the
        // drawer steps follow.
        d.logIn("Madrid", "ana@example.com", "oferplan123");
        d.tap("actionbarLeftMenuImageView");
        d.tap("Mis compras");
        d.current(UsuarioPurchaseListActivity.class);
        assertTrue(d.screen(), d.screen().contains("Menú degustación para dos en La Tasca de Pepe"));

        // Spinner position 2 shows redeemed purchases only, so no active one may remain.
        d.choose("purchaseSpinner", 2);
        String redeemed = d.screen();
        assertTrue(redeemed, redeemed.contains("CANJEADO"));
        assertFalse(redeemed, redeemed.contains("ACTIVO"));

        // Position 1 brings back a list that holds an active purchase with its coupon button.
        d.choose("purchaseSpinner", 1);
        d.tap("Ver cupón");
        UsuarioPurchaseDetailActivity detail = d.current(UsuarioPurchaseDetailActivity.class);
        assertTrue(d.screen(), d.screen().contains("\"OPN5P4\""));
        Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.purchaseDetailCouponCodeQrImageView)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The PURE_BARCODE hint tells the reader that the image holds just the code, with no
        // finder search needed.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The QR carries the full code, while the screen shows only its first six characters.
        assertEquals("OPN5P4Q3R2", text);
    }
}
