package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Despite its name, this filters by section: sectionId is sent to the section endpoint.
 */
public class LoadDealsByCategoryRequest extends ParsedListRequest<Deal> {
    protected int sectionId;

    public LoadDealsByCategoryRequest(int i) {
        super(new ArrayList<Deal>(), "/api/deal/1.0/filter/section.json", HttpMethod.POST, "dealsList", new DealSectionParser(Deal.class));
        this.sectionId = i;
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
        jSONObject.put("sectionId", this.sectionId);
        // Fixed paging: offset 1 and hits 1000 on every call.
        jSONObject.put("offset", 1);
        jSONObject.put("hits", 1000);
        return jSONObject;
    }
}
