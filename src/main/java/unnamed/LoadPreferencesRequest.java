/*
 * Posts a signed check of the device's notification subscription. The reply payload is bound into
 * the SubscriptionState by a ClassBinder. The body carries the same identifying fields as the
 * activate and deactivate requests.
 */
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
        JSONObject json = new JSONObject();
        if (OpfApplication.isUseCurrentVersion()) {
            json.put("currVer", OpfApplication.getApiVersionPrefix());
            json.put("devType", OpfApplication.getPlatformName());
            json.put("appType", OpfApplication.getAppType());
        }
        json.put("timestamp", this.timestamp);
        json.put("keyCode", OpfApplication.computeTimestampSignature(this.timestamp));
        if (OpfApplication.isRemoteLoggingEnabled()) {
            json.put("devId", OpfApplication.getDeviceId2());
        }
        // media, locationId and imei are put without null checks; org.json drops a key whose value
        // is null.
        json.put("media", OpfApplication.getCurrentMediaId());
        json.put("locationId", OpfApplication.getCurrentLocationId());
        json.put("imei", OpfApplication.getImei());
        return json;
    }
}
