/*
 * Checks a promotional code for a deal at a given price with a GET and records the outcome in the
 * supplied DiscountInfo. The query sends the deal id, the code as codProm and the price next to
 * the shared fields. parseItem pairs the response amount with the code and price kept from
 * construction.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoCodeCheckRequest extends ApiRequest2<DiscountInfo>
{
	protected final double price;
	protected final Deal deal;
	protected final String promoCode;

	/**
	 * Holds the same DiscountInfo that the constructor hands to the superclass as the result
	 * object.
	 */
	protected final  DiscountInfo promo;

	public PromoCodeCheckRequest(double price, Deal deal, String promoCode, DiscountInfo discountInfo)
	{
		super(discountInfo, "/api/promotionalcode/1.0/check.json", HttpMethod.GET);

		this.price = price;
		this.deal = deal;
		this.promoCode = promoCode;
		this.promo = discountInfo;
	}

	@Override
	protected void parseItem(DiscountInfo item, JSONObject rootJson) throws JSONException
	{
		super.parseItem(item, rootJson);

		double amount = rootJson.getDouble("amount");
		// For example, a response amount of 5.0 for code "SPRING" at price 20.0 calls
		// setPromotionalCode("SPRING", 5.0, 20.0). A missing amount throws before this call.
		item.setPromotionalCode(promoCode, amount, price);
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
		body.put("dealId", deal.getId());
		body.put("codProm", promoCode);
		body.put("price", price);
		return body;
	}
}
