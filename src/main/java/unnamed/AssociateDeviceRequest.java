/*
 * Builds a signed POST that edits the device entry identified by the current device id, attaching
 * the user id when one is stored. The path template passed to the constructor is replaced by
 * getPath, which fills the placeholder when it is called.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AssociateDeviceRequest extends ApiRequest2<Void> {
    public AssociateDeviceRequest() {
        super(null, "/api/generic/1.0/device/edition/{deviceId}/edit.json", HttpMethod.POST);
    }

    @Override
    protected String getPath() {
        // Formatted on each call, so the device id in use at that moment is sent, not the one
        // present at construction.
        return String.format("/api/generic/1.0/device/edition/%s/edit.json", OpfApplication.getDeviceId2());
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
        // With no stored user id, the body is signed from the timestamp alone; otherwise userId is
        // sent and keyCode comes from the user-bound signature.
        if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId())) {
            json.put("keyCode", OpfApplication.computeTimestampSignature(this.timestamp));
        } else {
            json.put("userId", OpfApplication.getCurrentUserId());
            json.put("keyCode", OpfApplication.computeUserSignature(this.timestamp));
        }
        String currentMediaId = OpfApplication.getCurrentMediaId();
        // media and locationId are omitted rather than sent when unset.
        if (currentMediaId != null) {
            json.put("media", currentMediaId);
        }
        Integer currentLocationId = OpfApplication.getCurrentLocationId();
        if (currentLocationId != null) {
            json.put("locationId", currentLocationId);
        }
        return json;
    }
}
