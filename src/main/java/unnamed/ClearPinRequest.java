/*
 * Deletes the current user's PIN with a signed POST that expects no result. The user id is put
 * into the path when getPath runs. The body holds only the common fields, and keyCode is derived
 * from the same timestamp that is sent beside it.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearPinRequest extends ApiRequest2<Void> {

	public ClearPinRequest() {
		// The result type is Void, so there is no item for the superclass to fill.
		super(null, "/api/user/1.0/pin/{userId}/delete.json", HttpMethod.POST);
	}

	@Override
	protected String getPath() {
		return String.format("/api/user/1.0/pin/%s/delete.json", OpfApplication.getCurrentUserId());
	}

	@Override
	protected JSONObject getJsonBody() throws JSONException {
		final JSONObject json = new JSONObject();
		if (OpfApplication.isUseCurrentVersion()) {
			json.put("currVer", OpfApplication.getApiVersionPrefix());
			json.put("devType", OpfApplication.getPlatformName());
			json.put("appType", OpfApplication.getAppType());
		}
		json.put("timestamp", timestamp);
		json.put("keyCode", OpfApplication.computeUserSignature(timestamp));
		if (OpfApplication.isRemoteLoggingEnabled()) {
			json.put("devId", OpfApplication.getDeviceId2());
		}
		json.put("media", OpfApplication.getCurrentMediaId());
		return json;
	}

}
