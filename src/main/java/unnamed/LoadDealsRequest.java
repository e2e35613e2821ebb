/*
 * Loads the main deal list one page at a time, with each page named for caching. The itemWriter
 * from CollectionRequest supplies the offset and hits that choose the page. These values appear
 * both in the POST body and in the cache name, so each page for each media and location gets its
 * own name. Replies are bound with DealListParser using the keys dealsList and dealsAvailable.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.io.FileFilter;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadDealsRequest extends CollectionRequest<Deal> {
    public LoadDealsRequest(DealCache<Deal> dealCache, DealSource<Deal> dealSource) {
        super("/api/deal/1.0/.json", HttpMethod.POST, dealCache, dealSource, "dealsList", "dealsAvailable", new DealListParser(Deal.class));
    }

    public static FileFilter cacheFileFilter() {
        // The pattern is the cacheName text cut before the page numbers, so it covers every page
        // for the current media and location; a null location is formatted as "null".
        return new JsonFileFilter(String.format("%s(%s,%d,", LoadDealsRequest.class.getSimpleName(), OpfApplication.getCurrentMediaId(), OpfApplication.getCurrentLocationId()));
    }

    @Override
    public String cacheName() {
        // Example: media m1, location 7, offset 1 and hits 20 give
        // LoadDealsRequest(m1,7,1,20).json.
        return String.format("%s(%s,%d,%d,%d).json", LoadDealsRequest.class.getSimpleName(), OpfApplication.getCurrentMediaId(), OpfApplication.getCurrentLocationId(), this.itemWriter.getOffset(), this.itemWriter.getHits());
    }

    @Override
    public Date cacheExpiry() {
        // Returns a moment one hour (3 600 000 ms) before now.
        return new Date(System.currentTimeMillis() - 3600000);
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
        json.put("offset", this.itemWriter.getOffset());
        json.put("hits", this.itemWriter.getHits());
        return json;
    }
}
