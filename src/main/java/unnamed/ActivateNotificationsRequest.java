package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data is null, so only the error state of the reply is used.
 */
public class ActivateNotificationsRequest extends ApiRequest2<Void> {
    public ActivateNotificationsRequest() {
        super(null, "/api/generic/1.0/notifications.json", HttpMethod.POST);
    }

    @Override
    protected JSONObject getJsonBody() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        if (OpfApplication.isUseCurrentVersion()) {
            jSONObject.put("currVer", OpfApplication.getApiVersionPrefix());
            jSONObject.put("devType", OpfApplication.getPlatformName());
            jSONObject.put("appType", OpfApplication.getAppType());
        }
        jSONObject.put("timestamp", this.timestamp);
        jSONObject.put("keyCode", OpfApplication.computeTimestampSignature(this.timestamp));
        if (OpfApplication.isRemoteLoggingEnabled()) {
            jSONObject.put("devId", OpfApplication.getDeviceId2());
        }
        // Same body as DeactivateNotificationsRequest; only the path differs.
        jSONObject.put("media", OpfApplication.getCurrentMediaId());
        jSONObject.put("locationId", OpfApplication.getCurrentLocationId());
        jSONObject.put("imei", OpfApplication.getImei());
        return jSONObject;
    }
}
