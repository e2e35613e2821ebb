/*
 * Builds the signed POST body that asks the server to turn notifications on for this device. The
 * data object is null, so ApiResponse.process never calls parseBody for the reply; only the
 * isError flag and any errors are read.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateNotificationsRequest extends ApiRequest2<Void> {
    public ActivateNotificationsRequest() {
        super(null, "/api/generic/1.0/notifications.json", HttpMethod.POST);
    }

    @Override
    protected JSONObject getJsonBody() throws JSONException {
        JSONObject json = new JSONObject();
        if (OpfApplication.isUseCurrentVersion()) {
            json.put("currVer", OpfApplication.getApiVersionPrefix());
            json.put("devType", OpfApplication.getPlatformName());
            json.put("appType", OpfApplication.getAppType());
        }
        // The keyCode signature is derived from the same timestamp value sent alongside it, fixed
        // when the request was built.
        json.put("timestamp", this.timestamp);
        json.put("keyCode", OpfApplication.computeTimestampSignature(this.timestamp));
        if (OpfApplication.isRemoteLoggingEnabled()) {
            json.put("devId", OpfApplication.getDeviceId2());
        }
        json.put("media", OpfApplication.getCurrentMediaId());
        json.put("locationId", OpfApplication.getCurrentLocationId());
        json.put("imei", OpfApplication.getImei());
        return json;
    }
}
