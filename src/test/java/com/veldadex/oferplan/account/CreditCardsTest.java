package com.veldadex.oferplan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.user.UsuarioCreditCardAddActivity;
import com.veldadex.oferplan.ui.user.UsuarioCreditCardListActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The user's cards, added through the card form page, listed masked, deleted. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own Driver.
     */
    final Driver d = new Driver();
    StandInServer server;

    @Before
    public void setUp() {
        server = d.startServer();
        d.logIn("Madrid", "ana@example.com", "oferplan123");
        d.tap("actionbarLeftMenuImageView");
        d.tap("Mis datos");
        d.tap("Datos de tarjetas");
        d.tap("creditCardAddButton");
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    void fill(String number) {
        d.form("number", number);
        d.form("holder", "Ana Garcia");
        d.form("month", "11");
        d.form("year", "2031");
        d.form("cvv", "123");
    }

    @Test
    public void cardsAddedOnTheFormAreListedMaskedAndOneCanBeDeleted() throws Exception {
        // An empty number is refused, and the app stays on the form with the required-number
        // message.
        fill("");
        d.submit("submit");
        d.current(UsuarioCreditCardAddActivity.class);
        assertTrue(d.screen(), d.screen().contains("El número de tarjeta es obligatorio"));

        // Only number and cvv are typed again, so holder, month and year must survive the failed
        // submit for the list line below to match.
        d.form("number", "4111 1111 1111 1111");
        d.form("cvv", "123");
        d.submit("submit");
        d.current(UsuarioCreditCardListActivity.class);
        String s = d.screen();
        assertTrue(s, s.contains("**** **** **** 1111 Titular: ANA GARCIA Fecha de caducidad: 11/2031"));
        // With no 4111 anywhere on screen, neither the full number nor its first four digits are
        // rendered.
        assertFalse(s, s.contains("4111"));

        d.tap("creditCardAddButton");
        fill("5500000000000004");
        d.submit("submit");
        // Index 1 is the second card in the list: the seeded card ending 1234 comes first, then
        // 1111, then 0004. So this deletes the 4111 card, as the asserts below confirm.
        d.tap("creditCardDiscardImageView", 1);
        assertTrue(d.screen(), d.screen().contains("¿Deseas eliminar la tarjeta seleccionada?"));
        d.tap("Aceptar");
        s = d.screen();
        assertFalse(s, s.contains("**** 1111"));
        assertTrue(s, s.contains("**** 1234") && s.contains("**** 0004"));
        JSONArray cards = server.getUser("1001").getJSONArray("cards");
        assertEquals(2, cards.length());
        assertEquals("card-ana-1", cards.getJSONObject(0).getString("cardToken"));
        // The stored number keeps the first four and last four digits and masks the eight between
        // them.
        assertEquals("5500********0004", cards.getJSONObject(1).getString("number"));
    }

    @Test
    public void cancellingTheFormClosesItAndSavesNoCard() throws Exception {
        d.submit("cancel");
        d.current(UsuarioCreditCardListActivity.class);
        assertEquals(1, server.getUser("1001").getJSONArray("cards").length());
    }

    @Test
    public void aCardErrorFromThePageIsShownAndTheFormStays() {
        // A fresh server no longer knows the page's token: the page answers an error through the bridge.
        d.stopServer();
        d.startServer();
        fill("4111111111111111");
        d.submit("submit");
        d.current(UsuarioCreditCardAddActivity.class);
        String s = d.screen();
        assertTrue(s, s.contains("Datos de tarjeta") && s.contains("Enlace de tarjeta no válido"));
    }
}
