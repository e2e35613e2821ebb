/*
 * Callback for a user profile request on the merchant splash screen. After the base handler has
 * run, it opens the home screen without using the profile itself.
 */
package unnamed;

import com.veldadex.oferplan.ui.splash.MerchantSplashActivity;

import org.json.JSONException;

public class SplashCallback extends ApiCallback<UserProfile> {

    final MerchantSplashActivity activity;

    public SplashCallback(MerchantSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(UserProfile data) throws JSONException {
        super.handleData(data);
        activity.openHome();
    }
}
