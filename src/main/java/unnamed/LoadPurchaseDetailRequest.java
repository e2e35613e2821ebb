/*
 * Fetches payment details for one deal with a GET. Its query carries the signed common fields, the
 * user id, the current location and the deal id. The PurchaseDetail created in the constructor is
 * the item the superclass fills, bound through ClassBinder.of.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads payment details for one deal into a PurchaseDetail.
 */
public class LoadPurchaseDetailRequest extends ParsedRequest<PurchaseDetail> {

	/**
	 * Not final, but it is set only in the constructor.
	 */
	protected int dealId;

	public LoadPurchaseDetailRequest(final int dealId) {
		super(
				new PurchaseDetail(),
				"/api/user/order/1.0/payment/dealDetails.json",
				HttpMethod.GET,
				ClassBinder.of(PurchaseDetail.class)
		);
		this.dealId = dealId;
	}

	@Override
	protected JSONObject getQueryParams() throws JSONException {
		final JSONObject json = new JSONObject();

		if (OpfApplication.isUseCurrentVersion()) {
			json.put("currVer", OpfApplication.getApiVersionPrefix());
			json.put("devType", OpfApplication.getPlatformName());
			json.put("appType", OpfApplication.getAppType());
		}

		json.put("timestamp", timestamp);
		json.put("userId", OpfApplication.getCurrentUserId());
		json.put("keyCode", OpfApplication.computeUserSignature(timestamp));

		if (OpfApplication.isRemoteLoggingEnabled()) {
			json.put("devId", OpfApplication.getDeviceId2());
		}

		json.put("media", OpfApplication.getCurrentMediaId());
		json.put("locationId", OpfApplication.getCurrentLocationId());
		// The language is always the fixed value "es".
		json.put("lang", "es");
		json.put("dealId", dealId);

		return json;
	}

}
