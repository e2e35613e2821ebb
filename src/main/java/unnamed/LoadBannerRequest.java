/*
 * Fetches banners with a GET whose signed query parameters are built by getQueryParams. The
 * reply's banners array is bound into a new ArrayList of Banner through a ClassBinder, and an
 * optional banner type is passed along as bannertype.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadBannerRequest extends ParsedListRequest<Banner> {
    private final String bannerType;

    public LoadBannerRequest(String str) {
        super(new ArrayList<Banner>(), "/api/generic/1.0/banner.json", HttpMethod.GET, "banners", ClassBinder.of(Banner.class));
        this.bannerType = str;
    }

    @Override
    public JSONObject getQueryParams() throws JSONException {
        JSONObject json = new JSONObject();
        if (OpfApplication.isUseCurrentVersion()) {
            json.put("currVer", OpfApplication.getApiVersionPrefix());
            json.put("devType", OpfApplication.getPlatformName());
            json.put("appType", OpfApplication.getAppType());
        }
        // The query is signed with the timestamp fixed at construction, so building the query
        // again reuses that same value.
        json.put("timestamp", this.timestamp);
        json.put("keyCode", OpfApplication.computeTimestampSignature(this.timestamp));
        if (OpfApplication.isRemoteLoggingEnabled()) {
            json.put("devId", OpfApplication.getDeviceId2());
        }
        String currentMediaId = OpfApplication.getCurrentMediaId();
        // A null media or location is left out of the query.
        if (currentMediaId != null) {
            json.put("media", currentMediaId);
        }
        Integer currentLocationId = OpfApplication.getCurrentLocationId();
        if (currentLocationId != null) {
            json.put("locationId", currentLocationId);
        }
        // bannertype is sent only when ValueUtils.isEmptyString reports it non-empty.
        if (!ValueUtils.isEmptyString(this.bannerType)) {
            json.put("bannertype", this.bannerType);
        }
        return json;
    }
}
