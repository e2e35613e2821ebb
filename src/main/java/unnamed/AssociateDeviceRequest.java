package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AssociateDeviceRequest extends ApiRequest2<Void> {
    public AssociateDeviceRequest() {
        // The path here holds a {deviceId} placeholder. getPath builds the real path on each call.
        super(null, "/api/generic/1.0/device/edition/{deviceId}/edit.json", HttpMethod.POST);
    }

    @Override
    protected String getPath() {
        // Example: a device id "abc" gives "/api/generic/1.0/device/edition/abc/edit.json".
        return String.format("/api/generic/1.0/device/edition/%s/edit.json", new Object[]{OpfApplication.getDeviceId2()});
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
        // userId is sent only when the current user id is non-empty.
        if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId())) {
            jSONObject.put("keyCode", OpfApplication.computeTimestampSignature(this.timestamp));
        } else {
            jSONObject.put("userId", OpfApplication.getCurrentUserId());
            jSONObject.put("keyCode", OpfApplication.computeUserSignature(this.timestamp));
        }
        String currentMediaId = OpfApplication.getCurrentMediaId();
        // media and locationId are left out when null.
        if (currentMediaId != null) {
            jSONObject.put("media", currentMediaId);
        }
        Integer currentLocationId = OpfApplication.getCurrentLocationId();
        if (currentLocationId != null) {
            jSONObject.put("locationId", currentLocationId);
        }
        return jSONObject;
    }
}
