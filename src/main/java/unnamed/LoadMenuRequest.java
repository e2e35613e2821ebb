/*
 * Fetches the menu entries with a signed GET and binds the reply's menu array into a new ArrayList
 * of MenuItem2 through a ClassBinder. Query parameters are built again on each getQueryParams call
 * but reuse the timestamp fixed at construction.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadMenuRequest extends ParsedListRequest<MenuItem2> {
    public LoadMenuRequest() {
        super(new ArrayList<MenuItem2>(), "/api/generic/1.0/menu.json", HttpMethod.GET, "menu", ClassBinder.of(MenuItem2.class));
    }

    @Override
    public JSONObject getQueryParams() throws JSONException {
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
        String currentMediaId = OpfApplication.getCurrentMediaId();
        // media and locationId are added only when set, so an unselected media or location leaves
        // them out of the query.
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
