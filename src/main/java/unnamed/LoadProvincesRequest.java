package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a map with the provinces that the server lists for delivery.
 */
public class LoadProvincesRequest extends ApiRequest2<Map<String, String>> {
    public LoadProvincesRequest() {
        super(new HashMap(), "/api/generic/1.0/provincesDelivery.json", HttpMethod.POST);
    }

    @Override
    protected void parseItem(Map<String, String> map, JSONObject jSONObject) throws JSONException {
        super.parseItem(map, jSONObject);
        // Keeps a ProvinceCatalog entry only when its key appears in the reply. Values always come
        // from the catalog and never from the reply. A reply with no matching keys leaves the map
        // unchanged.
        for (Map.Entry entry : ProvinceCatalog.getProvinces().entrySet()) {
            if (jSONObject.has((String) entry.getKey())) {
                ((Map) map).put(entry.getKey(), entry.getValue());
            }
        }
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
        // Only the media id is sent; no locationId is included.
        jSONObject.put("media", OpfApplication.getCurrentMediaId());
        return jSONObject;
    }
}
