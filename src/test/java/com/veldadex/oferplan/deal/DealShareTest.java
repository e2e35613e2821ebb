/*
 * Checks the share panel of a deal's detail. Email and app sharing hand the deal's title and site
 * link to other apps as SEND intents. The flex button adds a deal to the signed-in user's Mis flex
 * list on the server, and a second tap after a successful add removes it. Tests call takeEvents
 * before the action under test so that the events read afterwards come from that action. The
 * server handle kept from startServer supplies the port for the expected link and reports the
 * stored Mis flex list.
 */
package com.veldadex.oferplan.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Share a deal, add it to Mis flex and remove it, from the detail's share panel. */
@RunWith(RobolectricTestRunner.class)
public class DealShareTest {

    final Driver d = new Driver();
    StandInServer server;

    @Before
    public void setUp() {
        server = d.startServer();
        d.openHome("Madrid");
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    /** Opens the flex deal at that row of the search for "flex" (1 Tasca de Pepe, 2 Café Central, 3 Heladería Polar). */
    void openFlexDeal(int row) {
        // Search is reached from the right menu, and the flex query lists the three flex deals in
        // the order given above.
        d.tap("actionbarRightMenuImageView");
        d.tap("Buscador");
        d.type("searchTextEditText", "flex");
        d.tap("searchImageView");
        d.item("list", row);
        d.current(UsuarioDealDetailActivity.class);
        // Drains the events produced while opening, so the caller's next takeEvents sees only what
        // the test does afterwards.
        d.takeEvents();
    }

    void logIn() {
        // Callers must already be on the login screen. These credentials are the ones the server
        // accepts in the tests that follow.
        d.type("loginEmailEditText", "ana@example.com");
        d.type("loginPasswordEditText", "oferplan123");
        d.tap("loginLoginButton");
    }

    @Test
    public void emailShareCarriesTheTitleAndTheLink() {
        // Row 1 of the home list is deal 1001, whose id ends the expected link.
        d.item("list", 1);
        d.takeEvents();
        d.tap("actionbarShareImageView");
        d.tap("dealShareEmailImageView");
        String events = d.takeEvents();
        // The subject carries the title and the text carries the deal's site link. The port is
        // read from the running server instead of being fixed.
        assertTrue(events, events.contains("→ intent for another app: android.intent.action.SEND"
                + " android.intent.extra.SUBJECT=Menú degustación para dos en La Tasca de Pepe"
                + " android.intent.extra.TEXT=http://127.0.0.1:" + server.getPort() + "/site/oferta/1001/"));
        // No dialog means the share went out without an error message.
        assertNull(d.dialog());
    }

    @Test
    public void appsThatAreMissingAreSaidSoAndInstalledOnesGetTheLink() {
        d.item("list", 1);
        d.tap("actionbarShareImageView");
        // No app is registered under that package in Robolectric's package manager, so the tap
        // shows a dialog naming the app instead of sending an intent.
        d.tap("dealShareFacebookImageView");
        assertTrue(d.screen().contains("\"Compartir por Facebook\""));
        d.tap("Aceptar");
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering the package with the shadow package manager makes the app count as
        // installed. The next share tap therefore sends the link instead of a dialog.
        shadowOf(d.app().getPackageManager()).installPackage(whatsapp);
        d.takeEvents();
        d.tap("dealShareWhatsappImageView");
        assertTrue(d.takeEvents().contains("android.intent.extra.TEXT=http://127.0.0.1:" + server.getPort() + "/site/oferta/1001/"));
        assertNull(d.dialog());
    }

    @Test
    public void loggedOutUserIsSentToLoginThenAddsAndRemovesTheDeal() {
        // Row 3 is the flex deal that is not yet in the stored list.
        openFlexDeal(3);
        d.tap("actionbarShareImageView");
        d.tap("dealShareFlexImageView");
        // While logged out, the flex tap opens login instead, with the intent extra loginAction
        // set to shareFlex.
        assertEquals("shareFlex", d.current(UsuarioLoginActivity.class).getIntent().getStringExtra("loginAction"));
        logIn();
        // After login, the flex button is tapped again without reopening the share panel.
        d.tap("dealShareFlexImageView");
        assertTrue(d.screen().contains("La oferta ha sido añadida a tus Flex"));
        // The stored list goes from 1002, 1016 to 1002, 1016, 1017, so the added deal is appended
        // at the end.
        assertEquals(Arrays.asList(1002, 1016, 1017), server.getMisFlex("1001"));
        d.tap("Aceptar");
        // A second flex tap on the same deal removes it from the stored list.
        d.tap("actionbarShareImageView");
        d.tap("dealShareFlexImageView");
        assertTrue(d.screen().contains("La oferta ha sido eliminada de tus Flex"));
        assertFalse(server.getMisFlex("1001").contains(1017));
    }

    @Test
    public void addingADealAlreadyInMisFlexShowsTheServerError() {
        // Logging in from the left drawer first means the later flex tap goes to the server
        // instead of to login.
        d.tap("actionbarLeftMenuImageView");
        d.tap("Inicia sesión");
        logIn();
        openFlexDeal(2);
        d.tap("actionbarShareImageView");
        d.tap("dealShareFlexImageView");
        assertTrue(d.screen().contains("Esa oferta ya está en tus Flex"));
        // The refused add leaves the stored list unchanged at 1002, 1016.
        assertEquals(Arrays.asList(1002, 1016), server.getMisFlex("1001"));
    }
}
