/*
 * Loads the deals of one category with a signed POST. The constructor fixes the endpoint, the
 * dealsList key and the DealCategoryParser binder, which reads summary fields only; getJsonBody
 * adds the category id.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadDealsPageRequest extends ParsedListRequest<Deal> {
    /**
     * Set once by the constructor and sent as categoryId.
     */
    protected int categoryId;

    public LoadDealsPageRequest(int i) {
        super(new ArrayList<Deal>(), "/api/deal/1.0/filter/category.json", HttpMethod.POST, "dealsList", new DealCategoryParser(Deal.class));
        this.categoryId = i;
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
        json.put("categoryId", this.categoryId);
        // The offset and hit count are constants, so each call fetches the same first page of up
        // to 1000 deals.
        json.put("offset", 1);
        json.put("hits", 1000);
        return json;
    }
}
