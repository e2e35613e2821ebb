/*
 * Robolectric tests that drive the user app from its splash screen through a per-test Driver, one
 * against a running local server and one against a port with no listener. The second test points
 * the app elsewhere by setting the opf.baseUrl and opf.ipinfoUrl system properties. System
 * properties are shared by the whole JVM, so the teardown stops the server and clears both
 * properties after every test, whichever one set them.
 */
package com.veldadex.oferplan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;
import com.veldadex.oferplan.ui.splash.UsuarioSplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user app's start, through the splash checks and the location choice to home. */
@RunWith(RobolectricTestRunner.class)
public class UserStartTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own Driver.
     */
    final Driver d = new Driver();

    @After
    public void stop() {
        d.stopServer();
        System.clearProperty("opf.baseUrl");
        System.clearProperty("opf.ipinfoUrl");
    }

    @Test
    public void pickingALocationOpensItsDealsAndIsKeptForTheNextStart() {
        d.startServer();
        d.openHome("Valencia");

        d.current(UsuarioHomeActivity.class);
        String home = d.screen();
        assertTrue(home, home.contains("Paella valenciana junto a la playa"));
        // Picking Valencia must leave location id 2 as the app's current location.
        assertEquals(2, OpfApplication.getCurrentLocationId().intValue());

        // Closing every screen and launching the splash again must lead straight to home with the
        // same deals, which shows the chosen location outlived the first run.
        d.closeAll();
        d.launch(UsuarioSplashActivity.class);
        d.current(UsuarioHomeActivity.class);
        assertTrue(d.screen().contains("Paella valenciana junto a la playa"));
    }

    @Test
    public void withTheServerStoppedTheConnectionErrorShows() throws Exception {
        // The settings point at a port where nothing listens.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            // The socket only reserves a free port number. Closing it at the end of the block
            // leaves nothing listening there when the splash starts.
            System.setProperty("opf.baseUrl", "http://127.0.0.1:" + free.getLocalPort());
            System.setProperty("opf.ipinfoUrl", "http://127.0.0.1:" + free.getLocalPort() + "/ipinfo");
        }
        d.launch(UsuarioSplashActivity.class);

        d.current(UsuarioSplashActivity.class);
        String screen = d.screen();
        assertTrue(screen, screen.contains("Por favor, revisa tu conexión e inténtalo de nuevo."));
        // No deal text on screen means the splash never moved on past the connection error.
        assertFalse(screen.contains("Paella"));
    }
}
