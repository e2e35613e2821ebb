/*
 * Removes one deal from the current user's misflex list, the counterpart of AddToFlexRequest using
 * the delete path. The path is rebuilt from the current user id on each call, and the body holds
 * the signed common fields and the deal id.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveFromFlexRequest extends ApiRequest2<Void> {

	protected final Deal deal;

	public RemoveFromFlexRequest(final Deal deal) {
		super(null, "/api/user/1.0/misflex/{userId}/delete.json", HttpMethod.POST);
		this.deal = deal;
	}

	@Override
	protected String getPath() {
		return String.format("/api/user/1.0/misflex/%s/delete.json", OpfApplication.getCurrentUserId());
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
		// deal must be non-null; only its id is sent.
		json.put("dealId", deal.getId());

		return json;
	}

}
