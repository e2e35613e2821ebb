/*
 * Handles the session request on the splash screen. On success the returned JSON is stored as IP
 * information; on failure an empty IP address is stored. Both paths then run the activity's
 * initial checks.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.splash.OpfSplashAbstractActivity;

import org.json.JSONObject;

public class SplashSessionCallback extends DelegatingCallback {

    final OpfSplashAbstractActivity activity;

    public SplashSessionCallback(OpfSplashAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        onSessionLoaded((JSONObject)data);
    }

    public void onSessionLoaded(JSONObject data) {

        super.onSuccess(data);

        OpfApplication.saveIpInfo(data);

        activity.runInitialChecks();

    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        OpfApplication.saveIpAddress("");
        // The initial checks run even after an error, so the splash does not stop at this request.
        activity.runInitialChecks();
    }
}
