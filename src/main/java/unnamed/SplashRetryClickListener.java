/*
 * Click listener on the merchant splash screen that opens the city picker again, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.splash.MerchantSplashActivity;

public class SplashRetryClickListener implements View.OnClickListener {

    final MerchantSplashActivity activity;

    public SplashRetryClickListener(MerchantSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCityPicker();
    }
}
