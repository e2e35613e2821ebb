/*
 * UI tests for the notification preference and the help pages, reached from the home screen's left
 * menu after setUp starts the server and opens home for Madrid. The Driver reads each screen back
 * as text, and the assertions rely on its form: a checkbox appears as its quoted label followed by
 * [ ] or [x], and a web page shows a url= line. The last test calls the DNI validator directly,
 * with no UI.
 */
package com.veldadex.oferplan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.user.NotificationPrefsFieldsActivity;
import com.veldadex.oferplan.ui.user.UsuarioHelpActivity;
import com.veldadex.oferplan.webview.OpfWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DniValidator;

/** Notification preferences and help with its web pages, from the home screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndNotificationsTest {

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

    @Test
    public void notificationsAreTurnedOnAndOffAndTheChoiceIsKept() {
        // The checkbox starts unticked. Each round ticks or unticks it, saves, and leaves, so the
        // next round checks what was kept.
        d.tap("actionbarLeftMenuImageView");
        d.tap("Notificaciones");
        d.current(NotificationPrefsFieldsActivity.class);
        assertTrue(d.screen(), d.screen().contains("\"Quiero recibir ofertas en mi móvil\" [ ]"));
        d.tap("Quiero recibir ofertas en mi móvil");
        d.tap("fieldsSaveButton");
        // The save result is read from the message view of the dialog that is showing.
        assertEquals("Tu preferencia ha sido modificada con éxito",
                String.valueOf(((TextView) d.dialog().findViewById(android.R.id.message)).getText()));
        d.tap("Aceptar");
        // Going back before reopening from the menu makes the next check read a freshly built
        // preferences screen, not the same instance.
        d.back();

        d.tap("actionbarLeftMenuImageView");
        d.tap("Notificaciones");
        assertTrue(d.screen(), d.screen().contains("\"Quiero recibir ofertas en mi móvil\" [x]"));
        d.tap("Quiero recibir ofertas en mi móvil");
        d.tap("fieldsSaveButton");
        d.tap("Aceptar");
        d.back();

        d.tap("actionbarLeftMenuImageView");
        d.tap("Notificaciones");
        assertTrue(d.screen(), d.screen().contains("\"Quiero recibir ofertas en mi móvil\" [ ]"));
    }

    @Test
    public void helpOpensEachPageOfTheMediaSiteWithItsTitle() {
        d.tap("actionbarLeftMenuImageView");
        d.tap("Ayuda");
        d.current(UsuarioHelpActivity.class);
        // startServer() is used here for the server it returns, whose port builds the expected
        // site address.
        String site = "http://127.0.0.1:" + d.startServer().getPort() + "/site/";
        // Each pair is the label tapped on the help screen and the path expected under /site/.
        // FAQs maps to "faq" with no trailing slash, so its expected URL is site +
        // "faq?app=true&format=html".
        String[][] pages = {{"Condiciones", "condiciones-de-uso/"}, {"Conócenos", "conocenos/"}, {"FAQs", "faq"}};
        for (String[] p : pages) {
            d.tap(p[0]);
            OpfWebViewActivity web = d.current(OpfWebViewActivity.class);
            assertEquals(p[0], String.valueOf(web.getTitleTextView().getText()));
            assertTrue(d.screen(), d.screen().contains("url=" + site + p[1] + "?app=true&format=html\n"));
            assertTrue(d.screen(), d.screen().contains("page \"Oferplan"));
            d.back();
            // Each page must return to the help screen, or the next label tap would not find its
            // row.
            d.current(UsuarioHelpActivity.class);
        }
    }

    @Test
    public void identityNumbersNeedTheirControlCharacter() {
        DniValidator v = new DniValidator();
        // Results follow the Spanish DNI rule. 12345678 mod 23 is 14, and position 14 of the DNI
        // letter table is Z, so Z passes (1) and A fails (0).
        assertEquals(1, v.validate("12345678Z"));
        assertEquals(0, v.validate("12345678A"));
    }
}
