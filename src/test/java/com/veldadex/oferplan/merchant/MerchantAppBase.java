package com.veldadex.oferplan.merchant;

import static org.junit.Assert.assertTrue;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.home.MerchantHomeActivity;
import com.veldadex.oferplan.ui.splash.MerchantSplashActivity;

import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/** The merchant app from its start on the stand-in server; login() logs the seeded merchant in. */
abstract class MerchantAppBase {
    final Driver d = new Driver();
    StandInServer server;

    @Before
    public void startApp() {
        server = d.startServer();
        d.launch(MerchantSplashActivity.class);
    }

    @After
    public void closeApp() {
        d.closeAll();
        d.stopPolling();
        d.stopServer();
    }

    void login() {
        d.type("splashUsernameEditText", "comercio@example.com");
        d.type("splashPasswordEditText", "TASCA501");
        d.tap("splashLoginButton");
        d.current(MerchantHomeActivity.class);
    }

    /** Opens a drawer menu entry of the home screen. */
    void menu(String entry) {
        d.tap("actionbarLeftMenuImageView");
        d.tap(entry);
    }

    void assertShows(String... lines) {
        String screen = d.screen();
        for (String line : lines) {
            assertTrue("expected " + line + " in\n" + screen, screen.contains(line));
        }
    }
}
