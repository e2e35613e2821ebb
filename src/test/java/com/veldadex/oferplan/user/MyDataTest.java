/*
 * UI tests for the "Mis datos" sections of a logged-in account. setUp starts the server, logs in
 * as ana at Madrid, and opens Mis datos from the menu. Each test opens one section and types into
 * fields the Driver finds by hint, by current text or by view id. A test usually saves a bad value
 * first and checks that the screen shows the error and the server record is unchanged. It then
 * saves a good value and checks both the dialog message from message() and the stored record from
 * user().
 */
package com.veldadex.oferplan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;
import com.veldadex.oferplan.ui.user.UsuarioBillingFieldsActivity;
import com.veldadex.oferplan.ui.user.UsuarioDeliveryFieldsActivity;
import com.veldadex.oferplan.ui.user.UsuarioLoginFieldsActivity;
import com.veldadex.oferplan.ui.user.UsuarioNewsletterListActivity;
import com.veldadex.oferplan.ui.user.UsuarioUserFieldsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "Mis datos" jobs: a logged-in user edits and saves each part of the account. */
@RunWith(RobolectricTestRunner.class)
public class MyDataTest {

    final Driver d = new Driver();

    @Before
    public void setUp() {
        d.startServer();
        d.logIn("Madrid", "ana@example.com", "oferplan123");
        d.tap("actionbarLeftMenuImageView");
        d.tap("Mis datos");
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    /**
     * Reads the record the server holds for user 1001 as JSON, so each save is checked where it is
     * stored.
     */
    JSONObject user() {
        return d.startServer().getUser("1001");
    }

    @Test
    public void changesThePasswordAfterAWrongRepetitionAndLogsInWithTheNewOne() throws Exception {
        d.tap("Datos de acceso");
        d.current(UsuarioLoginFieldsActivity.class);
        d.tap("Modificar contraseña");
        d.type("Contraseña actual", "oferplan123");
        d.type("Nueva contraseña", "nuevaclave9");
        // The confirmation differs from the new password only in its last character.
        d.type("Confirmar nueva contraseña", "nuevaclave8");
        d.tap("Guardar contraseña");
        assertTrue(d.screen(), d.screen().contains("La contraseña no coincide"));
        // The refused attempt left the stored password unchanged.
        assertEquals("oferplan123", user().getString("password"));

        // Only the confirmation is retyped. The other two fields must still hold what was typed
        // above for this save to succeed.
        d.type("Confirmar nueva contraseña", "nuevaclave9");
        d.tap("Guardar contraseña");
        assertEquals("Tu contraseña ha sido modificada con éxito", message());
        assertEquals("nuevaclave9", user().getString("password"));

        d.tap("Aceptar");
        // The two backs leave the access-data screen and then Mis datos, so the menu is opened
        // from home.
        d.back();
        d.back();
        d.tap("actionbarLeftMenuImageView");
        d.tap("Cerrar sesión");
        d.tap("Aceptar");
        d.tap("actionbarLeftMenuImageView");
        d.tap("Inicia sesión");
        d.type("loginEmailEditText", "ana@example.com");
        d.type("loginPasswordEditText", "nuevaclave9");
        d.tap("loginLoginButton");
        d.current(UsuarioHomeActivity.class);
        d.tap("actionbarLeftMenuImageView");
        // The menu now offers "Mis datos" instead of "Inicia sesión", which shows the new password
        // logged the user in.
        assertTrue(d.screen(), d.screen().contains("\"Mis datos\""));
    }

    @Test
    public void wrongCurrentPasswordShowsTheServerError() throws Exception {
        d.tap("Datos de acceso");
        d.tap("Modificar contraseña");
        d.type("Contraseña actual", "otraclave1");
        d.type("Nueva contraseña", "nuevaclave9");
        d.type("Confirmar nueva contraseña", "nuevaclave9");
        d.tap("Guardar contraseña");
        // The confirmation matches here, so this error comes after the local check, and the stored
        // password stays as it was.
        assertEquals("La contraseña actual no es correcta", message());
        assertEquals("oferplan123", user().getString("password"));
    }

    @Test
    public void personalDataIsSavedAndShownAgain() throws Exception {
        d.tap("Datos personales");
        d.current(UsuarioUserFieldsActivity.class);
        // Fields found by their hints: the form is filled in full, as the checks require.
        d.type("Apellidos", "García Pérez");
        d.type("Fecha de nacimiento", "12/04/1985");
        if (d.dialog() != null) d.tap("Aceptar"); // the field's date picker
        d.type("Dirección", "Calle Luna 5");
        d.type("Ciudad", "Madrid");
        d.type("zipZipEditText", "28013");
        // Four digits trip the nine-character minimum, and the save is refused.
        d.type("Teléfono", "6001");
        d.tap("fieldsSaveButton");
        assertTrue(d.screen(), d.screen().contains("El teléfono no puede tener menos de 9 caracteres"));

        d.type("Teléfono", "611222333");
        d.tap("fieldsSaveButton");
        assertEquals("Tus datos han sido guardados con éxito", message());
        JSONObject u = user();
        assertEquals("García Pérez", u.getString("surname"));
        assertEquals("Calle Luna 5", u.getString("address"));
        assertEquals("611222333", u.getString("phone"));
        // The expected state is the postcode's first two digits: 28013 gives "28".
        assertEquals("28", u.getString("state"));

        d.tap("Aceptar");
        d.back();
        d.tap("Datos personales");
        assertTrue(d.screen(), d.screen().contains("\"García Pérez\""));
    }

    @Test
    public void deliveryToAProvinceNotAllowedIsRefusedThenAGoodOneSaved() throws Exception {
        d.tap("Datos de entrega");
        d.current(UsuarioDeliveryFieldsActivity.class);
        // The city field is found by its current text, "Madrid", and is later found again as
        // "Palma".
        d.type("Madrid", "Palma");
        d.type("zipZipEditText", "07001");
        d.tap("fieldsSaveButton");
        assertTrue(d.screen(), d.screen().contains("La provincia indicada no está permitida"));
        // The refused province leaves the stored delivery postcode at 28013.
        assertEquals("28013", user().getJSONObject("delivery").getString("deliveryCp"));

        d.type("Palma", "Valencia");
        d.type("zipZipEditText", "46001");
        d.tap("fieldsSaveButton");
        assertEquals("Tus datos han sido guardados con éxito", message());
        JSONObject dl = user().getJSONObject("delivery");
        assertEquals("46001", dl.getString("deliveryCp"));
        // As with the personal data, 46001 gives province "46".
        assertEquals("46", dl.getString("deliveryProvince"));
        assertEquals("Valencia", dl.getString("deliveryCity"));
    }

    @Test
    public void billingDataWithABadNifIsRefusedThenSaved() throws Exception {
        d.tap("Datos de facturación");
        d.current(UsuarioBillingFieldsActivity.class);
        // 12345678B carries the wrong control letter. 12345678 needs Z.
        d.type("12345678Z", "12345678B");
        d.tap("fieldsSaveButton");
        assertTrue(d.screen(), d.screen().contains("No es un DNI correcto"));

        // 87654321 mod 23 is 10, which gives letter X. The lowercase x is accepted, and the server
        // stores it as uppercase.
        d.type("12345678B", "87654321x");
        d.tap("fieldsSaveButton");
        assertEquals("Tus datos han sido guardados con éxito", message());
        assertEquals("87654321X", user().getJSONObject("billing").getString("billDoc"));
    }

    @Test
    public void aNewsletterTickedOffStaysOff() throws Exception {
        d.tap("Suscripciones");
        d.current(UsuarioNewsletterListActivity.class);
        assertTrue(d.screen(), d.screen().contains("\"Madrid\" [x]"));
        d.tap("Madrid");
        d.tap("newsletterOkButton");
        // The newsletter choice is stored as the string "false" under the key "madrid".
        assertEquals("false", user().getJSONObject("newsletters").getString("madrid"));

        d.tap("Suscripciones");
        assertTrue(d.screen(), d.screen().contains("\"Madrid\" [ ]"));
    }

    /**
     * Text of the showing dialog's message view. If d.dialog() returns null, the call on it throws
     * a NullPointerException.
     */
    String message() {
        return String.valueOf(((TextView) d.dialog().findViewById(android.R.id.message)).getText());
    }
}
