package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads deals around a point; the radius is sent under the key "radio".
 */
public class LoadNearbyDealsRequest extends ParsedListRequest<Deal> {
    protected MenuItem2 filter;
    protected LatLng location;
    protected int radius;

    public LoadNearbyDealsRequest(LatLng latLng, int i, MenuItem2 menuEntry) {
        super(new ArrayList<Deal>(), "/api/deal/1.0/filter/poi.json", HttpMethod.POST, "dealsList", new DealPoiParser(Deal.class));
        this.location = latLng;
        this.radius = i;
        this.filter = menuEntry;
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
        jSONObject.put("media", OpfApplication.getCurrentMediaId());
        jSONObject.put("locationId", OpfApplication.getCurrentLocationId());
        // location must be non-null, or reading latitude throws NullPointerException.
        jSONObject.put("lat", this.location.latitude);
        jSONObject.put("lng", this.location.longitude);
        jSONObject.put("radio", this.radius);
        jSONObject.put("lang", "es");
        // Fixed paging: offset 1 and hits 1000 on every call.
        jSONObject.put("offset", 1);
        jSONObject.put("hits", 1000);
        // The filter type is compared ignoring case. "category" sends categoryId and "section"
        // sends sectionId. A null filter or any other type sends neither.
        if (this.filter != null) {
            if ("category".equalsIgnoreCase(this.filter.getType())) {
                jSONObject.put("categoryId", this.filter.getId());
            }
            if ("section".equalsIgnoreCase(this.filter.getType())) {
                jSONObject.put("sectionId", this.filter.getId());
            }
        }
        return jSONObject;
    }
}
