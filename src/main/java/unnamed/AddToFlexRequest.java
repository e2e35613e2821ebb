/*
 * Adds one deal to the current user's misflex list with a POST that expects no result object.
 * getPath builds the URL from the current user id each time it is called, replacing the template
 * given to the superclass. getJsonBody assembles a body signed from the inherited timestamp, plus
 * the deal id.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToFlexRequest extends ApiRequest2<Void> {

	protected final Deal deal;

	public AddToFlexRequest(final Deal deal) {
		super(null, "/api/user/1.0/misflex/{userId}.json", HttpMethod.POST);
		this.deal = deal;
	}

	@Override
	protected String getPath() {
		return String.format("/api/user/1.0/misflex/%s.json", OpfApplication.getCurrentUserId());
	}

	@Override
	protected JSONObject getJsonBody() throws JSONException {
		final JSONObject json = new JSONObject();

		// currVer, devType and appType are sent only when isUseCurrentVersion is true, and devId
		// only when remote logging is enabled.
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
		// deal must be non-null here, and only its id is sent.
		json.put("dealId", deal.getId());

		return json;
	}

}
