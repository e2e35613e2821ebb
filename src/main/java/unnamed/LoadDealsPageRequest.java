package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the deals of one category and parses each entry as a summary.
 */
public class LoadDealsPageRequest extends ParsedListRequest<Deal> {
    protected int categoryId;

    public LoadDealsPageRequest(int i) {
        super(new ArrayList<Deal>(), "/api/deal/1.0/filter/category.json", HttpMethod.POST, "dealsList", new DealCategoryParser(Deal.class));
        this.categoryId = i;
    }

    @Override
    protected JSONObject getJsonBody() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // currVer, devType and appType are added only when the current-version flag is set.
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
        jSONObject.put("media", OpfApplication.getCurrentMediaId());
        jSONObject.put("locationId", OpfApplication.getCurrentLocationId());
        jSONObject.put("lang", "es");
        jSONObject.put("categoryId", this.categoryId);
        // Fixed paging: offset 1 and hits 1000 on every call, unlike LoadDealsRequest, which reads
        // them from itemWriter.
        jSONObject.put("offset", 1);
        jSONObject.put("hits", 1000);
        return jSONObject;
    }
}
