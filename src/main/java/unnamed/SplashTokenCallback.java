/*
 * Receives a token for the splash activity, stores it in the application and then moves on to
 * device registration. On failure it shows the exception message in a dialog.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.splash.OpfSplashAbstractActivity;

public class SplashTokenCallback extends DelegatingCallback {

    final OpfSplashAbstractActivity activity;

    public SplashTokenCallback(OpfSplashAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        onTokenReceived((String)data);
    }

    public void onTokenReceived(String token) {
        super.onSuccess(token);

        OpfApplication.saveCloudToken(token);

        // Registration runs only on the success path, and only after the token has been saved. The
        // error path ends at the dialog.
        activity.runDeviceRegistration();
    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        activity.getAlertDialogHelper().showDialog("Google Play Services", exception.getMessage());
    }
}
