/*
 * Changes the current user's password with a POST to a path built from the user id. The body holds
 * the signed common fields and three password values read from a UserProfile used as a form.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordRequest extends ApiRequest2<Void> {

	protected final UserProfile passwordForm;

	public UpdatePasswordRequest(final UserProfile passwordForm) {
		super(null, "/api/user/1.0/password/{userId}/edit.json", HttpMethod.POST);
		this.passwordForm = passwordForm;
	}

	@Override
	protected String getPath() {
		return String.format("/api/user/1.0/password/%s/edit.json", OpfApplication.getCurrentUserId());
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
		// The current password is read from getIdentifier and the new one from getNickname, so the
		// form must hold them in those fields. RegisterUserRequest also reads its password from
		// getIdentifier.
		json.put("currentPassword", passwordForm.getIdentifier());
		json.put("newPassword", passwordForm.getNickname());
		json.put("newPasswordRepeat", passwordForm.getNewPasswordRepeat());
		return json;
	}

}
