/*
 * Posts a coupon code to the merchant redeem endpoint and expects no result object. The body holds
 * the optional version fields, timestamp, user id, signature, media id and the code given to the
 * constructor, with no device id.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponRedeemRequest extends ApiRequest2<Void>
{
	protected final String couponCode;

	public CouponRedeemRequest(String couponCode)
	{
		super(null, "/api/merchant/1.0/coupon/redeem.json", HttpMethod.POST);

		this.couponCode = couponCode;
	}

	@Override
	public JSONObject getJsonBody() throws JSONException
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

		body.put("media", OpfApplication.getCurrentMediaId());
		// If the code is null the key is dropped, because JSONObject.put with a null value removes
		// the mapping.
		body.put("couponCode", couponCode);
		return body;
	}
}
