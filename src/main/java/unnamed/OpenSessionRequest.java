/*
 * Signs in with a POST built from the given UserProfile and, on success, loads the returned user
 * fields into that same object through loadUser. The profile serves both as the request
 * credentials and as the data object the response fills.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenSessionRequest extends ApiRequest2<UserProfile> {
    /**
     * The same instance as the data object passed to the super constructor.
     */
    protected final UserProfile credentials;

    public OpenSessionRequest(UserProfile userData) {
        super(userData, "/api/generic/1.0/merchant.json", HttpMethod.POST);
        this.credentials = userData;
    }

    @Override
    protected void parseItem(UserProfile userData, JSONObject json) throws JSONException {
        // Replaces the base hook without calling it.
        userData.loadUser(json);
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
        json.put("userName", this.credentials.getEmail());
        // The "password" field carries the identifier of the given UserProfile.
        json.put("password", this.credentials.getIdentifier());
        return json;
    }
}
