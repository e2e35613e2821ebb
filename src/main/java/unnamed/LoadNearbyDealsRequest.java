/*
 * Loads deals around a map point with a signed POST. The body carries the coordinates, a radius
 * and an optional menu filter, and the reply's dealsList is bound into a new ArrayList of Deal by
 * DealPoiParser. Paging is fixed to one page of up to 1000 results.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadNearbyDealsRequest extends ParsedListRequest<Deal> {
    /**
     * Optional; its type decides whether its id is sent as a category filter or a section filter.
     */
    protected MenuItem2 filter;
    protected LatLng location;
    /**
     * Sent as the radio field, unchanged.
     */
    protected int radius;

    public LoadNearbyDealsRequest(LatLng latLng, int i, MenuItem2 menuEntry) {
        super(new ArrayList<Deal>(), "/api/deal/1.0/filter/poi.json", HttpMethod.POST, "dealsList", new DealPoiParser(Deal.class));
        this.location = latLng;
        this.radius = i;
        this.filter = menuEntry;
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
        // location must not be null, or reading latitude throws here.
        json.put("lat", this.location.latitude);
        json.put("lng", this.location.longitude);
        json.put("radio", this.radius);
        json.put("lang", "es");
        json.put("offset", 1);
        json.put("hits", 1000);
        if (this.filter != null) {
            // The type match ignores case; a type other than category or section adds no filter
            // field.
            if ("category".equalsIgnoreCase(this.filter.getType())) {
                json.put("categoryId", this.filter.getId());
            }
            if ("section".equalsIgnoreCase(this.filter.getType())) {
                json.put("sectionId", this.filter.getId());
            }
        }
        return json;
    }
}
