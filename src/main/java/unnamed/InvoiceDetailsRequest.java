/*
 * Fetches one invoice by transaction id with a GET into a new PurchaseItem. The query carries the
 * shared fields, without a device id, plus txnId. parseItem runs the superclass parsing first,
 * then fills the item from the whole root object through PurchaseItem.fromJson.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceDetailsRequest extends ApiRequest2<PurchaseItem>
{
	protected final String transactionId;

	public InvoiceDetailsRequest(String transactionId)
	{
		super(new PurchaseItem(), "/api/user/1.0/invoice/details.json", HttpMethod.GET);

		this.transactionId = transactionId;
	}

	@Override
	protected void parseItem(PurchaseItem invoice, JSONObject rootJson) throws JSONException
	{
		// fromJson runs after the superclass step, so where both set the same field on the item,
		// fromJson's value is the one kept.
		super.parseItem(invoice, rootJson);
		invoice.fromJson(rootJson);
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

		body.put("media", OpfApplication.getCurrentMediaId());
		body.put("txnId", transactionId);
		return body;
	}

}
