/*
 * Drives the user app under Robolectric against a server that is started before each test and
 * stopped after. Each test opens a deal's detail from the Madrid home list and checks what the
 * detail screen shows. Results are read either by view id or through d.screen(), a text dump whose
 * entries pair a view id with its quoted text. The last test stops the server before the row tap,
 * so the detail request fails and the screen must keep its loading state.
 */
package com.veldadex.oferplan.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A deal's detail opened from home. */
@RunWith(RobolectricTestRunner.class)
public class DealDetailTest {

    final Driver d = new Driver();

    @Before
    public void setUp() {
        d.startServer();
        // setUp leaves the app on the Madrid home, so every test starts from the same deal list.
        d.openHome("Madrid");
    }

    @After
    public void tearDown() {
        // This runs even when a test has already stopped the server itself, as the error test
        // does.
        d.stopServer();
    }

    @Test
    public void homeDealOpensWithPricesSectionsAndBuyButton() {
        // Rows count from 1, so this opens the first deal of the home list, a fixed-price deal
        // whose button reads COMPRAR.
        d.item("list", 1);
        UsuarioDealDetailActivity a = d.current(UsuarioDealDetailActivity.class);
        // The dump is passed as the assertion message, so a failing check prints everything that
        // was on screen.
        String screen = d.screen();
        assertTrue(screen, screen.contains("#dealTitleTextView \"Menú degustación para dos en La Tasca de Pepe\""));
        assertTrue(screen, screen.contains("#dealPriceTextView \"29,90€\""));
        assertTrue(screen, screen.contains("#dealPreviousPriceTextView \"antes 60,00€\""));
        Button buy = a.findViewById(R.id.dealBuyButton);
        assertEquals("COMPRAR", buy.getText().toString());
        assertTrue(buy.isEnabled());
        // Sections open from their headers; the address list shows the deal's address.
        assertFalse(a.findViewById(R.id.dealAddressLayout).isShown());
        // Tapping the header by its text expands the address section, which makes its row appear
        // in the dump.
        d.tap("Dirección");
        assertTrue(d.screen().contains("#direccionHtmlDescriptionTextView \"Calle de la Cava Baja 30 - 28005 Madrid\""));
    }

    @Test
    public void timeLeftCountsToTheDealsEndTimeNotToThatDaysMidnight() {
        // The deal ends 40 days after the server started, at that time of day, seconds ago.
        d.item("list", 1);
        // Minutes are cut off rather than rounded: a few seconds past 40d 0h 0' shows as 39d 23h
        // 59'. A countdown to that day's midnight would give a different hour.
        assertTrue(d.screen(), d.screen().contains("#dealStatsFechaFinTextView \"39d 23h 59'\""));
    }

    @Test
    public void flexDealGetsPayButtonAndItsAvailableDays() {
        // Row 2 is a flex deal. Its price field holds the discount percentage instead of an
        // amount, and its button reads Pagar.
        d.item("list", 2);
        UsuarioDealDetailActivity a = d.current(UsuarioDealDetailActivity.class);
        assertEquals("Pagar", ((Button) a.findViewById(R.id.dealBuyButton)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.dealAvailabilityLayout).getVisibility());
        assertTrue(d.screen().contains("#dealPriceTextView \"20%\""));
    }

    @Test
    public void detailThatCannotBeReadShowsTheErrorAndKeepsBuyingOff() {
        // With the server down, the detail request fails. The activity opens with a dialog about
        // the connection, and the buy button stays disabled on its loading label.
        d.stopServer();
        d.item("list", 1);
        UsuarioDealDetailActivity a = d.current(UsuarioDealDetailActivity.class);
        assertNotNull(d.dialog());
        assertTrue(d.screen(), d.screen().contains("revisa tu conexión"));
        Button buy = a.findViewById(R.id.dealBuyButton);
        assertEquals("Leyendo", buy.getText().toString());
        assertFalse(buy.isEnabled());
    }
}
