package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text search over deals; the text is sent as given, with no trimming or empty check.
 */
public class SearchDealsRequest extends ParsedListRequest<Deal> {
    protected String text;

    public SearchDealsRequest(String str) {
        super(new ArrayList<Deal>(), "/api/deal/1.0/filter/text.json", HttpMethod.POST, "dealsList", new DealTextParser(Deal.class));
        this.text = str;
    }

    @Override
    protected JSONObject getJsonBody() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        if (OpfApplication.isUseCurrentVersion()) {
            jSONObject.put("currVer", OpfApplication.getApiVersionPrefix());
            jSONObject.put("devType", OpfApplication.getPlatformName());
            jSONObject.put("appType", OpfApplication.getAppType());
        }
        // keyCode is signed with the same timestamp that is sent alongside it.
        jSONObject.put("timestamp", this.timestamp);
        jSONObject.put("keyCode", OpfApplication.computeTimestampSignature(this.timestamp));
        if (OpfApplication.isRemoteLoggingEnabled()) {
            jSONObject.put("devId", OpfApplication.getDeviceId2());
        }
        jSONObject.put("media", OpfApplication.getCurrentMediaId());
        jSONObject.put("locationId", OpfApplication.getCurrentLocationId());
        jSONObject.put("lang", "es");
        jSONObject.put("text", this.text);
        // Fixed paging: offset 1 and hits 1000 on every call.
        jSONObject.put("offset", 1);
        jSONObject.put("hits", 1000);
        return jSONObject;
    }
}
