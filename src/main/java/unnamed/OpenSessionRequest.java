package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a session from the given user data.
 */
public class OpenSessionRequest extends ApiRequest2<UserProfile> {
    protected final UserProfile credentials;

    public OpenSessionRequest(UserProfile userData) {
        super(userData, "/api/generic/1.0/merchant.json", HttpMethod.POST);
        // credentials and data are the same object, so loadUser writes the reply into the instance
        // whose email and identifier were sent.
        this.credentials = userData;
    }

    @Override
    protected void parseItem(UserProfile userData, JSONObject jSONObject) throws JSONException {
        userData.loadUser(jSONObject);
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
        jSONObject.put("userName", this.credentials.getEmail());
        // The "password" field carries the identifier of the given UserProfile.
        jSONObject.put("password", this.credentials.getIdentifier());
        return jSONObject;
    }
}
