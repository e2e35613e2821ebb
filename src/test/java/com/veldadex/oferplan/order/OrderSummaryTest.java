/*
 * Checks the order summary that opens after an option is bought. The buy helper opens a home row,
 * taps COMPRAR, logs in and picks an option by its label, which ends on the order screen. One test
 * sets two units, has a wrong promo code refused on the discount screen, and then applies a valid
 * one. The other test picks a home-delivery product, finds its sold-out option disabled, and
 * checks that the shipping cost grows with the quantity. The server starts before each test and
 * stops after it.
 */
package com.veldadex.oferplan.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.order.OrderActivity;
import com.veldadex.oferplan.ui.order.OrderDiscountActivity;
import com.veldadex.oferplan.ui.order.OrderOptionListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order summary: quantity, promo code, home delivery with its shipping cost. */
@RunWith(RobolectricTestRunner.class)
public class OrderSummaryTest {

    final Driver d = new Driver();

    @Before
    public void setUp() {
        d.startServer();
        d.openHome("Madrid");
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    /**
     * The row is the position in the home list and the option is the label tapped on the option
     * list, so both must match the server's seeded deals.
     */
    void buy(int row, String option) {
        d.item("list", row);
        d.tap("COMPRAR");
        d.type("loginEmailEditText", "ana@example.com");
        d.type("loginPasswordEditText", "oferplan123");
        d.tap("loginLoginButton");
        d.tap(option);
        d.current(OrderActivity.class);
    }

    @Test
    public void twoUnitsAndASeededPromoCodeLowerTheTotalAfterAWrongOneIsRefused() {
        buy(1, "Menú para 2 personas");
        // The quantity is changed by tapping its current label and then the number in the list
        // that opens.
        d.tap("1 unidad");
        d.tap("2");
        // Two menus at 29,90€ each give 59,80€.
        assertTrue(d.screen().contains("\"59,80€\""));

        d.tap("buyDiscountFieldLayout");
        d.tap("discountOptionPromotionalCodeRadioButton");
        d.type("discountPromotionalCodeCouponTextView", "NOVALE");
        d.tap("discountPromotionalCodeCheckButton");
        // A refused code leaves the discount screen open with the error, so the second code is
        // typed into the same field.
        d.current(OrderDiscountActivity.class);
        String refused = d.screen();
        assertTrue(refused, refused.contains("El código promocional no es válido para el importe de tu compra"));
        d.tap("Aceptar");

        d.type("discountPromotionalCodeCouponTextView", "BIENVENIDA5");
        d.tap("discountPromotionalCodeCheckButton");
        d.current(OrderActivity.class);
        String summary = d.screen();
        assertTrue(summary, summary.contains("\"-5,00€\""));
        // The 5,00€ discount is subtracted from 59,80€, which leaves 54,80€.
        assertTrue(summary, summary.contains("\"54,80€\""));
    }

    @Test
    public void homeDeliveryAddsTheShippingCostOfEachUnitAndASoldOutOptionCantBeTaken() {
        d.item("list", 9);
        d.tap("COMPRAR");
        d.type("loginEmailEditText", "ana@example.com");
        d.type("loginPasswordEditText", "oferplan123");
        d.tap("loginLoginButton");
        // The sold-out option is shown disabled, so it cannot be chosen.
        assertTrue(d.screen().contains("\"Agotado\" (off)"));
        d.tap("Auriculares blancos");
        // Tapping an option that can be chosen still leaves the option list open, and only the
        // next tap reaches the order screen.
        d.current(OrderOptionListActivity.class);
        d.tap("Auriculares negros");
        d.current(OrderActivity.class);
        // One unit adds 4,95€ of shipping.
        assertTrue(d.screen().contains("\"4,95€\""));
        d.tap("1 unidad");
        d.tap("2");
        String summary = d.screen();
        assertTrue(summary, summary.contains("\"9,90€\""));
        // With two units the shipping is 2 × 4,95€ = 9,90€, and the goods are 89,80€ − 9,90€ =
        // 79,90€, which is 39,95€ each.
        assertTrue(summary, summary.contains("\"89,80€\""));
        // The pay button must not be disabled once the quantity is set.
        assertFalse(summary, summary.contains("#buyPayButton \"COMPRAR\" (off)"));
    }
}
