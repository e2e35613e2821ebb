/*
 * Click listener on the merchant splash screen that starts login through the activity's static
 * triggerLogin method, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.splash.MerchantSplashActivity;

public class SplashStartClickListener implements View.OnClickListener {

    final MerchantSplashActivity activity;

    public SplashStartClickListener(MerchantSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MerchantSplashActivity.triggerLogin(activity);
    }
}
