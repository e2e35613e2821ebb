/*
 * Scans coupons in the merchant app by typing the code into the capture screen, then checks the
 * answer once home is back. It covers a first redemption, a repeated one, an unknown code, and a
 * code of another merchant. scan opens capture from the action bar, submits, and requires home to
 * be current again.
 */
package com.veldadex.oferplan.merchant;

import static org.junit.Assert.assertNull;

import com.veldadex.oferplan.barcode.OpfBarcodeCaptureActivity;
import com.veldadex.oferplan.ui.home.MerchantHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scan (typed code) and redeem a customer's coupon. */
@RunWith(RobolectricTestRunner.class)
public class MerchantCouponTest extends MerchantAppBase {

    void scan(String code) {
        d.tap("actionbarScanMenuImageView");
        d.current(OpfBarcodeCaptureActivity.class);
        d.type("captureScanResultEditText", code);
        d.tap("captureOkButton");
        d.current(MerchantHomeActivity.class);
    }

    @Test
    public void aCouponIsRedeemedOnce() {
        login();
        scan("OPA1B2C3D4");
        // A first scan redeems the coupon without a dialog, and the same code again is refused as
        // already redeemed.
        assertNull(d.dialog());
        scan("OPA1B2C3D4");
        assertShows("\"Validando cupón\"", "\"El cupón ya ha sido canjeado\"");
    }

    @Test
    public void okStaysOffUntilACodeIsTypedAndUnknownOrOtherMerchantsCodesAreRefused() {
        login();
        d.tap("actionbarScanMenuImageView");
        // In the screen dump, (off) marks a disabled view. OK stays off while the code field is
        // empty.
        assertShows("#captureOkButton \"Aceptar\" (off)");
        d.back();
        scan("OPZZZZZZZZ");
        assertShows("\"Cupón no encontrado\"");
        // Back dismisses the refusal before the next scan.
        d.back();
        scan("OPJ9K8L7M6");
        assertShows("\"El cupón no pertenece a este comercio\"");
    }
}
