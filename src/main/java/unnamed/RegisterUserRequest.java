/*
 * Registers a user from a UserProfile, signing with the timestamp-only signature and including the
 * current location. The reply is loaded back into that same object through loadUser. The body
 * always contains the gender and birthDate keys, even when they are empty.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a user and loads the server's reply into the same UserProfile object that was sent.
 */
public class RegisterUserRequest extends ApiRequest2<UserProfile> {

	protected final UserProfile user;

	public RegisterUserRequest(final UserProfile user) {
		super(user, "/api/user/1.0/user.json", HttpMethod.POST);
		this.user = user;
	}

	@Override
	protected void parseItem(UserProfile item, JSONObject data) throws JSONException {
		// Replaces the base parsing entirely, so loadUser alone reads the reply.
		item.loadUser(data);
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
		json.put("keyCode", OpfApplication.computeTimestampSignature(timestamp));
		if (OpfApplication.isRemoteLoggingEnabled()) {
			json.put("devId", OpfApplication.getDeviceId2());
		}
		json.put("media", OpfApplication.getCurrentMediaId());
		json.put("locationId", OpfApplication.getCurrentLocationId());
		json.put("name", user.getName());
		json.put("surname", user.getSurname());
		json.put("email", user.getEmail());
		// The password is read from getIdentifier.
		json.put("password", user.getIdentifier());

		// getGender must be non-null. When the code is empty, an empty string is sent instead.
		if (!ValueUtils.isEmptyString(user.getGender().getCode())) {
			json.put("gender", user.getGender().getCode());
		} else {
			json.put("gender", "");
		}

		if (user.getBirthDate() != null) {
			// The birth date is sent as unix seconds, or as an empty string when unset, so the
			// key's type varies.
			json.put("birthDate", OpfApplication.toUnixSeconds(user.getBirthDate()));
		} else {
			json.put("birthDate", "");
		}

		json.put("zip", user.getZip());
		// The consent flags are the strings "1" or "0", not integers as in MakePaymentRequest.
		json.put("adsOpf", user.isAdsOpf() ? "1" : "0");
		json.put("adsthird", user.isAdsThird() ? "1" : "0");
		return json;
	}

}
