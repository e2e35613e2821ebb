/*
 * Logs in as the seeded user, opens the credits screen from the drawer and checks its seeded
 * figures and help text.
 */
package com.veldadex.oferplan.account;

import static org.junit.Assert.assertTrue;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.user.UsuarioCreditInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My credits, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    final Driver d = new Driver();

    @Before
    public void setUp() {
        d.startServer();
        d.logIn("Madrid", "ana@example.com", "oferplan123");
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    @Test
    public void theSeededBalanceAndProgressAreShown() {
        d.tap("actionbarLeftMenuImageView");
        d.tap("Mis créditos");
        d.current(UsuarioCreditInfoActivity.class);
        String s = d.screen();
        // The screen dump puts each label's text, a newline and then the indented value view, so
        // matching both ties 5 to its label rather than to anywhere on screen.
        assertTrue(s, s.contains("Créditos acumulados\"\n    TextView #creditCreditsTextView \"5\""));
        assertTrue(s, s.contains("Créditos próximos a caducar\"\n    TextView #creditCreditsTextView \"2\""));
        // The progress bar is dumped as progress over maximum, here 38 of 100.
        assertTrue(s, s.contains("ProgressBar #creditLoadProgressBar [38/100]"));
        d.tap("¿Cómo funciona?");
        assertTrue(d.screen(), d.screen().contains("te devolvemos 1€ de crédito"));
    }
}
