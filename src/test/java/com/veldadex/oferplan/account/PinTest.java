/*
 * Logs in, opens the security screen and drives the PIN keypad, checking the dialogs shown and the
 * PIN, blocked flag and cards stored for user 1001. A PIN change takes three keypad entries in
 * order: the current PIN, which the server checks, the new one, and the same new one again. The
 * seeded PIN is 1234.
 */
package com.veldadex.oferplan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;
import com.veldadex.oferplan.ui.user.UsuarioSecurityActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Change the PIN (current one checked by the server, new one twice) and reset it. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

    final Driver d = new Driver();
    StandInServer server;

    @Before
    public void setUp() {
        server = d.startServer();
        d.logIn("Madrid", "ana@example.com", "oferplan123");
        d.tap("actionbarLeftMenuImageView");
        d.tap("Mis datos");
        d.tap("Seguridad");
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    /**
     * Taps one key button per digit and then accepts the entry; for example, "56" taps
     * pinKeyButton5, then pinKeyButton6, then pinAcceptButton.
     */
    void pin(String digits) {
        for (char c : digits.toCharArray()) d.tap("pinKeyButton" + c);
        d.tap("pinAcceptButton");
    }

    @Test
    public void aWrongCurrentPinIsRefusedThenThePinIsChangedAndResetLogsOut() throws Exception {
        d.tap("pinChangeButton");
        pin("9999");
        assertTrue(d.screen(), d.screen().contains("el PIN no es correcto"));
        // Dismisses the error dialog before starting a new change.
        d.tap("Aceptar");

        d.tap("pinChangeButton");
        pin("1234");
        pin("5678");
        pin("5678");
        assertTrue(d.screen(), d.screen().contains("El PIN se ha cambiado correctamente"));
        assertEquals("5678", server.getUser("1001").getString("pin"));
        d.tap("Aceptar");

        // Reset asks for confirmation and warns that stored cards go too. Accepting logs out, and
        // the server drops the PIN and empties the card list.
        d.tap("pinDeleteButton");
        assertTrue(d.screen(), d.screen().contains("Esta acción borrará todas sus tarjetas almacenadas"));
        d.tap("Aceptar");
        d.current(UsuarioHomeActivity.class);
        assertTrue(d.screen(), d.screen().contains("La sesión se ha cerrado correctamente"));
        assertNull(OpfApplication.getCurrentUserId());
        JSONObject user = server.getUser("1001");
        assertFalse(user.has("pin"));
        assertEquals(0, user.getJSONArray("cards").length());
    }

    @Test
    public void aConfirmationThatDiffersChangesNothing() throws Exception {
        d.tap("pinChangeButton");
        pin("1234");
        pin("5678");
        // The confirmation 5679 differs from 5678, so the stored PIN stays 1234.
        pin("5679");
        d.current(UsuarioSecurityActivity.class);
        assertTrue(d.screen(), d.screen().contains("Los valores introducidos no coinciden"));
        assertEquals("1234", server.getUser("1001").getString("pin"));
    }

    @Test
    public void threeWrongPinsBlockTheUserAndLogOut() throws Exception {
        for (int i = 0; i < 3; i++) {
            d.tap("pinChangeButton");
            pin("9999");
            // The third wrong PIN blocks the user instead of showing a dismissible error, so
            // Aceptar is tapped only after the first two.
            if (i < 2) d.tap("Aceptar");
        }
        assertTrue(d.screen(), d.screen().contains("PIN bloqueado"));
        assertNull(OpfApplication.getCurrentUserId());
        assertTrue(server.getUser("1001").getBoolean("blocked"));
    }
}
