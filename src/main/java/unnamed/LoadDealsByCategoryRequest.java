/*
 * Loads the deals of one section with a signed POST. The reply's dealsList array is bound into a
 * new ArrayList of Deal by DealSectionParser, which reads summary fields only. Paging is fixed in
 * the body rather than set by the caller.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadDealsByCategoryRequest extends ParsedListRequest<Deal> {
    protected int sectionId;

    public LoadDealsByCategoryRequest(int i) {
        super(new ArrayList<Deal>(), "/api/deal/1.0/filter/section.json", HttpMethod.POST, "dealsList", new DealSectionParser(Deal.class));
        this.sectionId = i;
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
        json.put("sectionId", this.sectionId);
        // Offset 1 with 1000 hits asks for one large page; there is no field to request further
        // pages.
        json.put("offset", 1);
        json.put("hits", 1000);
        return json;
    }
}
