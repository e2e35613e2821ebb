/*
 * Lists the current user's purchases as CouponDetail objects, using a GET to a path built from the
 * user id. On top of the signed common fields, the query adds a sort by purchase date, the
 * filter's API value and the current location. The superclass takes an empty list and the response
 * key "purchases".
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadPurchasesRequest extends ParsedListRequest<CouponDetail> {

	protected final CouponFilter filter;

	public LoadPurchasesRequest(final CouponFilter filter) {
		super(
				new ArrayList<CouponDetail>(),
				"/api/user/1.0/purchases/{userId}.json",
				HttpMethod.GET,
				"purchases",
				ClassBinder.of(CouponDetail.class)
		);
		this.filter = filter;
	}

	@Override
	protected String getPath() {
		return String.format("/api/user/1.0/purchases/%s.json", OpfApplication.getCurrentUserId());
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

		json.put("orderBy", "purchaseDate");
		// filter must be non-null, since getApiValue is called on it here.
		json.put("filterBy", filter.getApiValue());
		json.put("locationId", OpfApplication.getCurrentLocationId());
		// Paging is fixed at offset 0 and quantity 1000, so a single call asks for at most the
		// first 1000 purchases.
		json.put("offset", 0);
		json.put("quantity", 1000);

		return json;
	}

}
