/*
 * Asks the logistics endpoint, with a GET, for the amount for a pack and quantity, and stores it
 * back in the same PurchaseCalculator it was built from. The query adds the selected option's
 * packId and the quantity to the shared fields. parseItem passes the response amount and the
 * order's quantity to updateAmount.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsRequest extends ApiRequest2<PurchaseCalculator>
{
	protected PurchaseCalculator order;

	public LogisticsRequest(PurchaseCalculator order)
	{
		super(order, "/api/user/1.0/logistics.json", HttpMethod.GET);

		this.order = order;
	}

	@Override
	protected void parseItem(PurchaseCalculator item, JSONObject rootJson) throws JSONException
	{
		super.parseItem(item, rootJson);
		// getDouble throws JSONException when "amount" is missing or not numeric, and then
		// updateAmount is never reached.
		item.updateAmount(rootJson.getDouble("amount"), order.getQuantity());
	}

	@Override
	protected JSONObject getQueryParams() throws JSONException
	{
		JSONObject body = new JSONObject();
		if (OpfApplication.isUseCurrentVersion())
		{
			body.put("currVer", OpfApplication.getApiVersionPrefix());
			body.put("devType", OpfApplication.getPlatformName());
			body.put("appType", OpfApplication.getAppType());
		}
		body.put("timestamp", timestamp);
		body.put("userId", OpfApplication.getCurrentUserId());
		body.put("keyCode", OpfApplication.computeUserSignature(timestamp));

		if (OpfApplication.isRemoteLoggingEnabled())
			body.put("devId", OpfApplication.getDeviceId2());
		body.put("media", OpfApplication.getCurrentMediaId());
		body.put("packId", order.getOption().getPackId());
		body.put("units", order.getQuantity());
		return body;
	}
}
