package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET request for the menu; entries are read from the "menu" array.
 */
public class LoadMenuRequest extends ParsedListRequest<MenuItem2> {
    public LoadMenuRequest() {
        super(new ArrayList<MenuItem2>(), "/api/generic/1.0/menu.json", HttpMethod.GET, "menu", ClassBinder.of(MenuItem2.class));
    }

    @Override
    public JSONObject getQueryParams() throws JSONException {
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
        String currentMediaId = OpfApplication.getCurrentMediaId();
        // media and locationId are left out when null. Other requests here send them
        // unconditionally.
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
