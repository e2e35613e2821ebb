package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET request, so its fields go out as query parameters rather than a body.
 */
public class LoadBannerRequest extends ParsedListRequest<Banner> {
    private final String bannerType;

    public LoadBannerRequest(String str) {
        super(new ArrayList<Banner>(), "/api/generic/1.0/banner.json", HttpMethod.GET, "banners", ClassBinder.of(Banner.class));
        this.bannerType = str;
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
        // media and locationId are left out when null rather than sent as null.
        if (currentMediaId != null) {
            jSONObject.put("media", currentMediaId);
        }
        Integer currentLocationId = OpfApplication.getCurrentLocationId();
        if (currentLocationId != null) {
            jSONObject.put("locationId", currentLocationId);
        }
        // bannertype is sent only when ValueUtils.isEmptyString reports it non-empty.
        if (!ValueUtils.isEmptyString(this.bannerType)) {
            jSONObject.put("bannertype", this.bannerType);
        }
        return jSONObject;
    }
}
