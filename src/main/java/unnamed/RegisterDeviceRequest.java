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
        JSONObject jSONObject = new JSONObject();
        if (OpfApplication.isUseCurrentVersion()) {
            jSONObject.put("currVer", OpfApplication.getApiVersionPrefix());
            jSONObject.put("devType", OpfApplication.getPlatformName());
            jSONObject.put("appType", OpfApplication.getAppType());
        }
        jSONObject.put("timestamp", this.timestamp);
        jSONObject.put("keyCode", OpfApplication.computeTimestampSignature(this.timestamp));
        // The second put replaces any devType written above, so the server always receives
        // "Android".
        jSONObject.put("devType", "Android");
        jSONObject.put("appVer", OpfApplication.getAppVersionName());
        // The cloud token is sent as returned; a null token is not filtered out here.
        jSONObject.put("cloudToken", OpfApplication.getCloudToken());
        return jSONObject;
    }
}
