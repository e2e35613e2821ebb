/*
 * Posts a price and stores the returned integer credits into the caller's DiscountInfo. That same
 * object is given to the superclass as the item to fill, so it is updated in place.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the user's credits for a given price and writes them into the DiscountInfo passed in.
 */
public class LoadCreditsRequest extends ApiRequest2<DiscountInfo> {

	protected final double price;
	protected final DiscountInfo credits;

	public LoadCreditsRequest(final double price, final DiscountInfo credits) {
		super(credits, "/api/user/order/1.0/payment/userCredits.json", HttpMethod.POST);
		this.price = price;
		this.credits = credits;
	}

	@Override
	protected void parseItem(DiscountInfo item, JSONObject json) throws JSONException {
		super.parseItem(item, json);
		item.setCredits(json.getInt("credits"), price);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		final JSONObject json = new JSONObject();
		if (OpfApplication.isUseCurrentVersion()) {
			json.put("currVer", OpfApplication.getApiVersionPrefix());
			json.put("devType", OpfApplication.getPlatformName());
			json.put("appType", OpfApplication.getAppType());
		}
		json.put("timestamp", timestamp);
		// The user id goes in the body here because this path has no user placeholder.
		json.put("userId", OpfApplication.getCurrentUserId());
		json.put("keyCode", OpfApplication.computeUserSignature(timestamp));
		if (OpfApplication.isRemoteLoggingEnabled()) {
			json.put("devId", OpfApplication.getDeviceId2());
		}
		json.put("media", OpfApplication.getCurrentMediaId());
		json.put("price", price);
		return json;
	}

}
