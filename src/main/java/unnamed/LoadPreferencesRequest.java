package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the notification settings of this device into a new SubscriptionState.
 */
public class LoadPreferencesRequest extends ParsedRequest<SubscriptionState> {
    public LoadPreferencesRequest() {
        super(new SubscriptionState(), "/api/generic/1.0/notifications/check.json", HttpMethod.POST, ClassBinder.of(SubscriptionState.class));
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
        // media and locationId are sent even when null, unlike the GET requests.
        jSONObject.put("media", OpfApplication.getCurrentMediaId());
        jSONObject.put("locationId", OpfApplication.getCurrentLocationId());
        // The device is identified to the server by its IMEI.
        jSONObject.put("imei", OpfApplication.getImei());
        return jSONObject;
    }
}
