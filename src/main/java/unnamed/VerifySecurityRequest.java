/*
 * Replaces the current user's PIN. The old PIN is sent and also folded into keyCode together with
 * the timestamp, and the new PIN travels beside it as newPin. The path carries the current user
 * id.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifySecurityRequest extends ApiRequest2<Void> {

	protected final String oldPin;
	protected final String newPin;

	public VerifySecurityRequest(final String oldPin, final String newPin) {
		super(null, "/api/user/1.0/pin/{userId}/edit.json", HttpMethod.POST);
		this.oldPin = oldPin;
		this.newPin = newPin;
	}

	@Override
	protected String getPath() {
		return String.format("/api/user/1.0/pin/%s/edit.json", OpfApplication.getCurrentUserId());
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
		json.put("pin", oldPin);
		// Signed with the old PIN, through the same helper that MakePaymentRequest uses with its
		// PIN.
		json.put("keyCode", OpfApplication.computeRequestSignature(timestamp, oldPin));

		if (OpfApplication.isRemoteLoggingEnabled()) {
			json.put("devId", OpfApplication.getDeviceId2());
		}

		json.put("media", OpfApplication.getCurrentMediaId());
		// The new PIN is not part of the signature.
		json.put("newPin", newPin);

		return json;
	}

}
