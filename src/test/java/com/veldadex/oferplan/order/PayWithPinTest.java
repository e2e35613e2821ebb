/*
 * Pays an order with the user's PIN. Before each test the setup opens home, buys the first row's
 * menu for two and logs in, which ends on the order screen. The pay helper taps the pay button,
 * enters the digits on the PIN screen, accepts, and returns the screen dump. The card charge is
 * answered by the server, which reports it unpaid unless a test calls setCardPaymentsPaid first.
 */
package com.veldadex.oferplan.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.order.OrderActivity;
import com.veldadex.oferplan.ui.pin.PinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Paying the order with the PIN; the card charge is the billing stand-in's (unpaid unless set paid). */
@RunWith(RobolectricTestRunner.class)
public class PayWithPinTest {

    final Driver d = new Driver();
    /**
     * This is kept from startServer so that a test can change how the server answers card charges.
     */
    StandInServer server;

    @Before
    public void setUp() {
        server = d.startServer();
        d.openHome("Madrid");
        d.item("list", 1);
        d.tap("COMPRAR");
        d.type("loginEmailEditText", "ana@example.com");
        d.type("loginPasswordEditText", "oferplan123");
        d.tap("loginLoginButton");
        d.tap("Menú para 2 personas");
        d.current(OrderActivity.class);
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    String pay(String pin) {
        d.tap("buyPayButton");
        d.current(PinActivity.class);
        // Each digit is tapped on its own key, named pinKeyButton followed by the digit.
        for (char c : pin.toCharArray()) d.tap("pinKeyButton" + c);
        d.tap("pinAcceptButton");
        return d.screen();
    }

    @Test
    public void aWrongPinIsRefusedAndTheRightOneReachesTheChargeWhichStaysUnpaid() {
        d.tap("buyPayButton");
        d.tap("pinKeyButton1");
        d.tap("pinKeyButton2");
        d.tap("pinKeyButton3");
        // With three digits the accept button stays disabled, so a PIN needs more digits than
        // that.
        assertTrue(d.screen().contains("#pinAcceptButton \"Aceptar\" (off)"));
        // Going back leaves the PIN screen, so the next pay call starts again from the pay button.
        d.back();

        String wrong = pay("9999");
        assertTrue(wrong, wrong.contains("el PIN no es correcto"));
        d.tap("Aceptar");

        String unpaid = pay("1234");
        d.current(OrderActivity.class);
        // The right PIN reaches the charge, and since the charge is unpaid the app stays on the
        // order screen.
        assertTrue(unpaid, unpaid.contains("pago no realizado"));
    }

    @Test
    public void aPaidChargeMakesThePurchaseAndShowsTheCredits() {
        // This must be set before paying, because the charge is asked for during the pay call.
        server.setCardPaymentsPaid(true);
        pay("1234");
        assertFalse(d.screen(), d.current() instanceof OrderActivity);
        String events = d.takeEvents();
        // The event log shows the order screen closing and the credits screen being opened.
        assertTrue(events, events.contains("← OrderActivity closes"));
        assertTrue(events, events.contains("UsuarioCreditInfoActivity"));
    }
}
