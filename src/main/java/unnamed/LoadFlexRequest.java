/*
 * Loads the current user's misflex deals with a GET whose signed query parameters include a filter
 * key. The superclass is given an empty list to fill, the response key "dealsList", and a
 * DealParser2, which fills each Deal through parseSummary. The path is rebuilt from the current
 * user id on each getPath call.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadFlexRequest extends ParsedListRequest<Deal> {

	protected final VoucherStatus filter;

	public LoadFlexRequest(final VoucherStatus filter) {
		super(
				new ArrayList<Deal>(),
				"/api/user/1.0/misflex/{userId}.json",
				HttpMethod.GET,
				"dealsList",
				new DealParser2(Deal.class)
		);
		this.filter = filter;
	}

	@Override
	protected String getPath() {
		return String.format("/api/user/1.0/misflex/%s.json", OpfApplication.getCurrentUserId());
	}

	@Override
	public JSONObject getQueryParams() throws JSONException {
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
		// filter must be non-null, because getKey is called on it whenever the parameters are
		// built.
		json.put("filter", filter.getKey());
		return json;
	}

}
