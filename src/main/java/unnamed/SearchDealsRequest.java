/*
 * Searches deals by free text with a signed POST. The reply's dealsList array is bound into a new
 * ArrayList of Deal by DealTextParser, which reads summary fields only. The text is sent as given.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDealsRequest extends ParsedListRequest<Deal> {
    protected String text;

    public SearchDealsRequest(String str) {
        super(new ArrayList<Deal>(), "/api/deal/1.0/filter/text.json", HttpMethod.POST, "dealsList", new DealTextParser(Deal.class));
        this.text = str;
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
        json.put("locationId", OpfApplication.getCurrentLocationId());
        json.put("lang", "es");
        // A null text leaves the key out of the body, because JSONObject.put removes null values.
        json.put("text", this.text);
        // Requests one fixed page from offset 1 with up to 1000 hits.
        json.put("offset", 1);
        json.put("hits", 1000);
        return json;
    }
}
