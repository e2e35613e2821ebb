/*
 * Registers a user from home's drawer. The setup opens the form, fills the name and surname, and
 * fills valid email, password and zip values, so each test changes only the fields it checks.
 * refused submits the form and expects the form to stay open with one field's error and no user
 * stored under EMAIL. A successful registration goes on to create and confirm the PIN, after which
 * home opens as the new user. The last test registers with a taken email and expects the server's
 * message.
 */
package com.veldadex.oferplan.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;
import com.veldadex.oferplan.ui.pin.PinActivity;
import com.veldadex.oferplan.ui.user.UsuarioRegisterActivity;

import java.time.Instant;
import java.time.ZoneOffset;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Register from home's drawer with the form's checks, then the first PIN. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * The email that the setup registers with, and that refused checks is absent from the server.
     */
    static final String EMAIL = "luis@example.com";

    final Driver d = new Driver();
    StandInServer server;

    @Before
    public void openRegister() {
        server = d.startServer();
        d.openHome("Madrid");
        d.tap("actionbarLeftMenuImageView");
        d.tap("Regístrate");
        d.type("Nombre", "Luis");
        d.type("Apellidos", "García");
        // The email and password are each given twice, because the form has a field to repeat each
        // of them.
        fill(EMAIL, EMAIL, "secreto99", "secreto99", "28005");
    }

    @After
    public void stop() {
        d.stopServer();
    }

    void fill(String email, String email2, String password, String password2, String zip) {
        d.type("E-mail", email);
        d.type("Repite tu e-mail", email2);
        d.type("Contraseña", password);
        d.type("Repite tu contraseña", password2);
        // The zip field is typed by its id, while the other fields are typed by their labels.
        d.type("zipZipEditText", zip);
    }

    void pin(String digits) {
        d.current(PinActivity.class);
        for (char c : digits.toCharArray()) d.tap("pinKeyButton" + c);
        d.tap("pinAcceptButton");
    }

    /** Submits the form and checks that it stays with the field's error and nothing reaches the server. */
    void refused(String error) {
        d.tap("registerRegisterButton");
        d.current(UsuarioRegisterActivity.class);
        // The error is matched in full inside the field error view, and the screen dump is added
        // to the failure message.
        assertTrue(error + "\n" + d.screen(), d.screen().contains("#fieldErrorTextView \"" + error + "\""));
        // A refused form must send nothing, so no user with this email may exist on the server.
        assertNull(server.getUserByEmail(EMAIL));
    }

    @Test
    public void aBadEmailIsRefusedThenTheUserRegistersAndCreatesThePin() throws Exception {
        fill("luis.example.com", "luis.example.com", "secreto99", "secreto99", "28005");
        refused("Formato de e-mail incorrecto");

        fill(EMAIL, EMAIL, "secreto99", "secreto99", "28005");
        d.tap("Fecha de nacimiento");
        d.date("1990-05-17");
        d.tap("registerRegisterButton");
        // The two accepts close the two dialogs the app shows after registering, before the PIN
        // screen.
        d.tap("Aceptar");
        d.tap("Aceptar");
        pin("1234");
        // The PIN is entered twice: once to create it and once to confirm it.
        pin("1234");
        assertTrue(d.screen().contains("Tu PIN se ha registrado correctamente"));
        d.tap("Aceptar");

        d.current(UsuarioHomeActivity.class);
        JSONObject user = server.getUserByEmail(EMAIL);
        assertEquals(user.getString("id"), OpfApplication.getCurrentUserId());
        assertEquals("Luis", user.getString("name"));
        assertEquals("1234", user.getString("pin"));
        assertEquals("28005", user.getString("zip"));
        assertEquals("secreto99", user.getString("password"));
        // The birth date is stored in epoch seconds, so 1990-05-17 read back in UTC gives the year
        // 1990.
        assertEquals(1990, Instant.ofEpochSecond(user.getLong("birth")).atZone(ZoneOffset.UTC).getYear());
    }

    @Test
    public void theFormsChecksKeepTheRequestBack() {
        // Each check is broken in turn, and the field it tests is restored before the next one is
        // broken.
        d.type("Repite tu e-mail", "luis@example.org");
        refused("El e-mail no coincide");
        d.type("Repite tu e-mail", EMAIL);
        d.type("Contraseña", "corta");
        d.type("Repite tu contraseña", "corta");
        refused("La contraseña no puede tener menos de 8 caracteres");
        d.type("Contraseña", "secreto99");
        refused("La contraseña no coincide");
        d.type("Repite tu contraseña", "secreto99");
        d.type("zipZipEditText", "2800");
        // A four-digit zip fails the length check.
        refused("El código postal debe tener exactamente 5 caracteres");
        d.type("zipZipEditText", "99000");
        // 99000 has five digits but is refused as a province.
        refused("El código postal no se corresponde a una provincia válida");
        d.type("zipZipEditText", "28005");
        d.tap("Fecha de nacimiento");
        d.date("2015-01-01");
        // A birth date in 2015 is too young to register.
        refused("Debes de ser mayor de edad para registrarte");
    }

    @Test
    public void aTakenEmailShowsTheServersError() {
        fill("ana@example.com", "ana@example.com", "secreto99", "secreto99", "28005");
        d.tap("registerRegisterButton");
        d.current(UsuarioRegisterActivity.class);
        assertTrue(d.screen().contains("Ya existe un usuario registrado con el e-mail ana@example.com"));
        // The server's error keeps the user logged out.
        assertNull(OpfApplication.getCurrentUserId());
    }
}
