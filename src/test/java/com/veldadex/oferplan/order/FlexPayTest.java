/*
 * Drives the app through a Driver to pay a merchant's invoice by scanning its code. Every test
 * starts the server, opens home for Madrid, taps the scan icon and logs in, and expects the flex
 * info screen before it goes on. One test types a pending invoice code on the scan screen and
 * reads the order summary it opens. The other test checks that the scan screen's accept button
 * starts disabled, that a paid invoice is refused, and that the don't-show box skips the info
 * screen later. The server is stopped after every test.
 */
package com.veldadex.oferplan.order;

import static org.junit.Assert.assertTrue;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.barcode.OpfBarcodeCaptureActivity;
import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;
import com.veldadex.oferplan.ui.order.OrderActivity;
import com.veldadex.oferplan.ui.order.OrderFlexInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Flex pay by scanning a merchant's invoice, and the QR scan screen. */
@RunWith(RobolectricTestRunner.class)
public class FlexPayTest {

    final Driver d = new Driver();

    @Before
    public void setUp() {
        d.startServer();
        d.openHome("Madrid");
        d.tap("actionbarScanMenuImageView");
        d.type("loginEmailEditText", "ana@example.com");
        d.type("loginPasswordEditText", "oferplan123");
        d.tap("loginLoginButton");
        // Logging in from the scan icon leads to the flex info screen rather than to home, and
        // both tests start from there.
        d.current(OrderFlexInfoActivity.class);
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    @Test
    public void aScannedPendingInvoiceOpensItsOrderSummary() {
        d.tap("orderFlexInfoPayButton");
        d.current(OpfBarcodeCaptureActivity.class);
        d.type("scanCode", "TX500001");
        // The scan screen's button is reached by its label here, while the second test uses the
        // button's id instead.
        d.tap("Escanear");
        d.current(OrderActivity.class);
        String summary = d.screen();
        assertTrue(summary, summary.contains("Pago Flex en La Tasca de Pepe"));
        assertTrue(summary, summary.contains("Precio sujeto a oferta"));
        // Amounts are matched with their quotes, because the screen dump quotes the text of each
        // view.
        assertTrue(summary, summary.contains("\"24,50€\""));
    }

    @Test
    public void theScanScreenNeedsACodeAndAPaidInvoiceIsRefused() {
        // Ticking this box before paying is what makes the last step open the scan screen
        // directly.
        d.tap("orderFlexInfoDontShowCheckBox");
        d.tap("orderFlexInfoPayButton");
        // "(off)" marks a view as disabled, so the accept button is off while no code has been
        // typed.
        assertTrue(d.screen().contains("#captureOkButton \"Aceptar\" (off)"));
        d.type("captureScanResultEditText", "TX500002");
        d.tap("captureOkButton");
        // A paid invoice sends the user back to home with a message instead of opening an order.
        d.current(UsuarioHomeActivity.class);
        assertTrue(d.screen(), d.screen().contains("La factura ya ha sido pagada"));
        d.tap("Aceptar");

        // The flex info is not shown again: the scan screen opens at once.
        d.tap("actionbarScanMenuImageView");
        d.current(OpfBarcodeCaptureActivity.class);
    }
}
