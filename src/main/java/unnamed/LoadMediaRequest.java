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
        // Uses getOpfMediaId, not the current media id. The key is left out when isEmptyString
        // reports it empty.
        if (!ValueUtils.isEmptyString(OpfApplication.getOpfMediaId())) {
            jSONObject.put("media", OpfApplication.getOpfMediaId());
        }
        return jSONObject;
    }
}
