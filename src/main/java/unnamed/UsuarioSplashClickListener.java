/*
 * Click listener for the user splash screen that shows the welcome content through showWelcome,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.splash.UsuarioSplashActivity;

public class UsuarioSplashClickListener implements View.OnClickListener {

    final UsuarioSplashActivity activity;

    public UsuarioSplashClickListener(UsuarioSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showWelcome();
    }
}
