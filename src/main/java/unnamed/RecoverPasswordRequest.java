/*
 * Asks the server to recover a password for an email address. It POSTs the common fields signed
 * with the timestamp-only signature, and no user id appears in the path or body. Only the email is
 * read from the UserProfile.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class RecoverPasswordRequest extends ApiRequest2<Void> {

	protected final UserProfile userForm;

	public RecoverPasswordRequest(final UserProfile userForm) {
		super(null, "/api/user/1.0/password.json", HttpMethod.POST);
		this.userForm = userForm;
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
		// The same timestamp-only signature is used by RegisterUserRequest.
		json.put("keyCode", OpfApplication.computeTimestampSignature(timestamp));
		if (OpfApplication.isRemoteLoggingEnabled()) {
			json.put("devId", OpfApplication.getDeviceId2());
		}
		json.put("media", OpfApplication.getCurrentMediaId());
		json.put("email", userForm.getEmail());
		return json;
	}

}
