/*
 * Issues a signed GET for the media list. Query parameters come from getQueryParams, and the reply
 * goes through ListRequest with MediaList as the item class.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the media list into an ArrayList of MediaList, read from "mediaListId".
 */
public class LoadMediaRequest extends ListRequest<MediaList> {
    public LoadMediaRequest() {
        super(new ArrayList(), "/api/generic/1.0/media.json", HttpMethod.GET, MediaList.class, "mediaListId");
    }

    @Override
    public JSONObject getQueryParams() throws JSONException {
        JSONObject json = new JSONObject();
        if (OpfApplication.isUseCurrentVersion()) {
            json.put("currVer", OpfApplication.getApiVersionPrefix());
            json.put("devType", OpfApplication.getPlatformName());
            json.put("appType", OpfApplication.getAppType());
        }
        // Signed with the timestamp fixed at construction.
        json.put("timestamp", this.timestamp);
        json.put("keyCode", OpfApplication.computeTimestampSignature(this.timestamp));
        if (OpfApplication.isRemoteLoggingEnabled()) {
            json.put("devId", OpfApplication.getDeviceId2());
        }
        // Uses the media id from getOpfMediaId rather than the current media used by the other
        // requests, and leaves it out when empty.
        if (!ValueUtils.isEmptyString(OpfApplication.getOpfMediaId())) {
            json.put("media", OpfApplication.getOpfMediaId());
        }
        return json;
    }
}
