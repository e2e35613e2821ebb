/*
 * Registers the device with a signed POST that sends the app version and the cloud token. The
 * reply is bound into a new DeviceInfo by a ClassBinder.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class RegisterDeviceRequest extends ParsedRequest<DeviceInfo> {
    public RegisterDeviceRequest() {
        super(new DeviceInfo(), "/api/generic/1.0/device.json", HttpMethod.POST, ClassBinder.of(DeviceInfo.class));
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
        // Writing devType again overwrites any value put above, so the body always sends Android
        // here.
        json.put("devType", "Android");
        json.put("appVer", OpfApplication.getAppVersionName());
        json.put("cloudToken", OpfApplication.getCloudToken());
        return json;
    }
}
