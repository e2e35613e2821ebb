/*
 * Posts to the merchant refund endpoint and hands the given Voucher to the superclass as the
 * result object. The body carries the version fields when enabled, the timestamp and its
 * signature, the user id and media id, and a couponCode. It sends no device id.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponRefundRequest extends ApiRequest2<Voucher>
{
	protected final Voucher transaction;

	public CouponRefundRequest(Voucher transaction)
	{
		super(transaction, "/api/merchant/1.0/coupon/refund.json", HttpMethod.POST);

		this.transaction = transaction;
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
		body.put("couponCode", "123");

		return body;
	}
}
