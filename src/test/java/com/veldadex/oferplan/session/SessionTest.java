/*
 * Drives login, PIN creation, password recovery and logout for a seeded user, starting from the
 * login screen that is opened from home's drawer before each test. logIn types the email and
 * password and taps the login button, and pin enters digits on the PIN screen, accepting its
 * explanation first when first is true. Some tests remove the user's pin on the server, so that
 * logging in leads to PIN creation. The tests check the visible errors, the session's current user
 * id in OpfApplication, and the records the server keeps.
 */
package com.veldadex.oferplan.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;
import com.veldadex.oferplan.ui.pin.PinActivity;
import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Log in (and the first PIN), recover the password, log out: from home's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    final Driver d = new Driver();
    StandInServer server;

    @Before
    public void openLogin() {
        server = d.startServer();
        d.openHome("Madrid");
        d.tap("actionbarLeftMenuImageView");
        d.tap("Inicia sesión");
        d.current(UsuarioLoginActivity.class);
    }

    @After
    public void stop() {
        d.stopServer();
    }

    void logIn(String email, String password) {
        d.type("loginEmailEditText", email);
        d.type("loginPasswordEditText", password);
        d.tap("loginLoginButton");
    }

    /** Enters a PIN on the PIN screen (after its explanation, shown twice) or on its confirmation. */
    void pin(String digits, boolean first) {
        d.current(PinActivity.class);
        if (first) {
            d.tap("Aceptar");
            d.tap("Aceptar");
        }
        for (char c : digits.toCharArray()) d.tap("pinKeyButton" + c);
        d.tap("pinAcceptButton");
    }

    @Test
    public void aTurnedPhoneKeepsTheTypedEmail() {
        d.type("loginEmailEditText", "ana@example.com");
        d.rotate();
        // The view is looked up on the activity current after rotation, which is the recreated
        // one.
        EditText email = d.current(UsuarioLoginActivity.class).findViewById(R.id.loginEmailEditText);
        assertEquals("ana@example.com", email.getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndTheRightOneOpensHomeAsTheUser() throws Exception {
        logIn("ana@example.com", "oferplan999");
        assertTrue(d.screen(), d.screen().contains("La contraseña no es correcta"));
        // A wrong password leaves no current user.
        assertNull(OpfApplication.getCurrentUserId());

        d.tap("Aceptar");
        d.type("loginPasswordEditText", "oferplan123");
        d.tap("loginLoginButton");

        d.current(UsuarioHomeActivity.class);
        assertEquals("1001", OpfApplication.getCurrentUserId());
        assertEquals("Ana", OpfApplication.getCurrentUserName());
        // After login the server keeps the user id in the device info it received.
        assertEquals("1001", server.getUserByEmail("ana@example.com").getJSONObject("deviceInfo").getString("userId"));
        d.tap("actionbarLeftMenuImageView");
        assertTrue(d.screen().contains("\"Cerrar sesión\""));
    }

    @Test
    public void aUserWithoutPinCreatesItAndAMismatchClosesTheSession() throws Exception {
        // Removing the pin makes the login go on to PIN creation.
        server.getUserByEmail("ana@example.com").remove("pin");
        logIn("ana@example.com", "oferplan123");
        pin("1111", true);
        pin("2222", false);
        d.current(UsuarioLoginActivity.class);
        assertTrue(d.screen().contains("Los valores introducidos no coinciden"));
        assertNull(OpfApplication.getCurrentUserId());
        // A mismatch closes the session and stores no PIN on the server.
        assertFalse(server.getUserByEmail("ana@example.com").has("pin"));

        d.tap("Aceptar");
        // The email and password are still typed, so tapping login again is enough.
        d.tap("loginLoginButton");
        pin("5678", true);
        pin("5678", false);
        assertTrue(d.screen().contains("Tu PIN se ha registrado correctamente"));
        d.tap("Aceptar");
        d.current(UsuarioHomeActivity.class);
        assertEquals("1001", OpfApplication.getCurrentUserId());
        assertEquals("5678", server.getUserByEmail("ana@example.com").getString("pin"));
    }

    @Test
    public void leavingThePinScreenClearsThePasswordAndClosesTheSession() {
        server.getUserByEmail("ana@example.com").remove("pin");
        // The login activity is kept before logging in, so its password field can be read after
        // the PIN screen is left.
        UsuarioLoginActivity login = d.current(UsuarioLoginActivity.class);
        logIn("ana@example.com", "oferplan123");
        d.tap("Aceptar");
        d.tap("Aceptar");
        // Going back from the PIN screen leaves without creating a PIN.
        d.back();

        // Leaving the PIN screen empties the password field and closes the session.
        assertEquals("", ((EditText) login.findViewById(R.id.loginPasswordEditText)).getText().toString());
        assertNull(OpfApplication.getCurrentUserId());
        d.current(UsuarioHomeActivity.class);
    }

    @Test
    public void theFormChecksStopTheLogin() {
        logIn("", "");
        String s = d.screen();
        // Both empty fields show their own errors at once.
        assertTrue(s, s.contains("El campo no puede estar vacío"));
        assertTrue(s, s.contains("La contraseña no puede estar vacía"));
        // An email with no dot after the @ fails the format check.
        logIn("ana@example", "oferplan123");
        assertTrue(d.screen().contains("Formato de e-mail incorrecto"));

        d.current(UsuarioLoginActivity.class);
        assertNull(OpfApplication.getCurrentUserId());
    }

    @Test
    public void recoverThePasswordForAKnownAndAnUnknownEmail() throws Exception {
        d.type("loginEmailEditText", "ana@example.com");
        d.tap("loginRememberPasswordButton");
        d.type("recoverPasswordEmailEditText", "ana@example.com");
        d.tap("okButton");
        assertTrue(d.screen().contains("Hemos enviado un e-mail con tu contraseña o con instrucciones para recuperarla a ana@example.com"));
        // The server counts each recovery request, and one request has been made.
        assertEquals(1, server.getUserByEmail("ana@example.com").getInt("recoverRequests"));

        // The success dialog is closed with OK, not Aceptar.
        d.tap("OK");
        d.tap("loginRememberPasswordButton");
        d.type("recoverPasswordEmailEditText", "nadie@example.com");
        d.tap("okButton");
        assertTrue(d.screen().contains("No existe ningún usuario con ese e-mail"));
    }

    @Test
    public void logOutFromTheDrawer() {
        logIn("ana@example.com", "oferplan123");
        d.tap("actionbarLeftMenuImageView");
        d.tap("Cerrar sesión");
        // Logging out asks for confirmation before it closes the session.
        assertTrue(d.screen().contains("¿Deseas cerrar la sesión?"));
        d.tap("Aceptar");

        d.current(UsuarioHomeActivity.class);
        assertNull(OpfApplication.getCurrentUserId());
        d.tap("actionbarLeftMenuImageView");
        String s = d.screen();
        // After logging out the drawer offers login again and no longer offers logout.
        assertTrue(s, s.contains("\"Inicia sesión\""));
        assertFalse(s.contains("\"Cerrar sesión\""));
    }
}
