/*
 * Sets the current user's PIN with a POST to a path built from the user id, sending the signed
 * common fields and the PIN. Unlike VerifySecurityRequest, keyCode here uses only the user
 * signature of the timestamp, and no existing PIN is sent.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPinRequest extends ApiRequest2<Void> {

	protected final String pin;

	public SetPinRequest(final String pin) {
		super(null, "/api/user/1.0/pin/{userId}.json", HttpMethod.POST);
		this.pin = pin;
	}

	@Override
	protected String getPath() {
		return String.format("/api/user/1.0/pin/%s.json", OpfApplication.getCurrentUserId());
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
		// The PIN is put into the body exactly as given to the constructor.
		json.put("pin", pin);
		return json;
	}

}
