/*
 * Asks the server which provinces offer delivery and fills a map with the matching entries from
 * ProvinceCatalog. Only the keys of the reply are used: each catalogue key found in the payload is
 * copied with the catalogue's own value.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadProvincesRequest extends ApiRequest2<Map<String, String>> {
    public LoadProvincesRequest() {
        super(new HashMap(), "/api/generic/1.0/provincesDelivery.json", HttpMethod.POST);
    }

    @Override
    protected void parseItem(Map<String, String> map, JSONObject json) throws JSONException {
        super.parseItem(map, json);
        // Example: if the catalogue holds keys A and B and the payload has only A, the map gets A
        // with the catalogue's value for A; payload keys absent from the catalogue are ignored.
        for (Map.Entry entry : ProvinceCatalog.getProvinces().entrySet()) {
            if (json.has((String) entry.getKey())) {
                ((Map) map).put(entry.getKey(), entry.getValue());
            }
        }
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
        json.put("media", OpfApplication.getCurrentMediaId());
        return json;
    }
}
