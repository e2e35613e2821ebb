/*
 * Covers the merchant app's session. The splash shows the media name and the login form. A wrong
 * merchant code is refused in a dialog, while the right one opens home. Logging out after a
 * confirmation returns to the splash with the username kept. MerchantAppBase starts the server and
 * the app at the splash before each test and closes everything after.
 */
package com.veldadex.oferplan.merchant;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;
import com.veldadex.oferplan.ui.splash.MerchantSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start, log in, log out. */
@RunWith(RobolectricTestRunner.class)
public class MerchantSessionTest extends MerchantAppBase {

    @Test
    public void startEndsAtTheLoginWithTheMedia() {
        d.current(MerchantSplashActivity.class);
        assertShows("#splashMediaTextView \"Oferplan Heraldo\"", "#splashUsernameEditText hint=\"Usuario\"", "#splashLoginButton \"Entrar\"");
    }

    @Test
    public void wrongCodeIsRefusedThenTheRightOneOpensHome() {
        d.type("splashUsernameEditText", "comercio@example.com");
        d.type("splashPasswordEditText", "TASCA999");
        d.tap("splashLoginButton");
        d.current(MerchantSplashActivity.class);
        // The wrong code keeps the splash in front and shows a dialog titled Abriendo sesión.
        assertShows("== dialog", "\"Abriendo sesión\"", "\"El código de comercio no es correcto\"");
        // Back closes the dialog, and only the code is typed again before the second try.
        d.back();
        d.type("splashPasswordEditText", "TASCA501");
        d.tap("splashLoginButton");
        d.current(MerchantHomeActivity.class);
    }

    @Test
    public void logoutGoesBackToTheSplashWithTheEmail() {
        login();
        menu("Cerrar sesión");
        assertShows("\"¿Deseas cerrar la sesión?\"");
        d.tap("Aceptar");
        d.current(MerchantSplashActivity.class);
        // The username field is filled back in with the email from the last login.
        assertShows("#splashUsernameEditText \"comercio@example.com\"");
    }
}
