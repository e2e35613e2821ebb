/*
 * Saves the device information returned for the splash activity into the application, and then
 * shows the login screen.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.splash.OpfSplashAbstractActivity;

import org.json.JSONException;

public class SplashUserCallback extends ApiCallback<DeviceInfo> {

    final OpfSplashAbstractActivity activity;

    public SplashUserCallback(OpfSplashAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(DeviceInfo data) throws JSONException {
        super.handleData(data);

        OpfApplication.saveDevice(data);

        // This runs after saveDevice, so the device is already stored before the login screen
        // appears.
        activity.showLoginScreen();

    }
}
