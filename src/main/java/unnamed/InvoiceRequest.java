/*
 * Posts an invoice built from a PurchaseItem, which is also the result object updated from the
 * reply. getJsonBody sends the shared fields without a device id, a fixed locationId, a two-entry
 * invoiceItems array and the overall total. parseItem applies the response through fromTxnJson
 * after the superclass parsing.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceRequest extends ApiRequest2<PurchaseItem>
{
	protected final PurchaseItem invoice;

	public InvoiceRequest(PurchaseItem invoice)
	{
		super(invoice, "/api/merchant/1.0/invoice.json", HttpMethod.POST);

		this.invoice = invoice;
	}

	@Override
	protected void parseItem(PurchaseItem item, JSONObject rootJson) throws JSONException
	{
		super.parseItem(item, rootJson);
		item.fromTxnJson(rootJson);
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
		body.put("locationId", 1);

		// pack item
		JSONObject packJson = new JSONObject();
		packJson.put("packId", invoice.getPackId());
		packJson.put("units", invoice.getUnits());
		packJson.put("price", invoice.getPackPrice());
		packJson.put("total", invoice.getPackTotal());
		packJson.put("more", invoice.getMore());

		// single item
		JSONObject singleJson = new JSONObject();
		// The single-unit line always sends packId as the string "0", while the pack line sends
		// whatever getPackId returns.
		singleJson.put("packId", "0");
		singleJson.put("units", invoice.getSingleUnits());
		singleJson.put("price", invoice.getSinglePrice());
		singleJson.put("total", invoice.getSingleTotal());
		// Both lines send the same getMore value.
		singleJson.put("more", invoice.getMore());

		// array includes items
		JSONArray itemsJson = new JSONArray();
		// The pack line is always index 0 and the single line index 1, and both are sent whatever
		// their unit counts.
		itemsJson.put(packJson);
		itemsJson.put(singleJson);

		body.put("invoiceItems", itemsJson);
		body.put("invoiceTotal", invoice.getTotal());

		return body;
	}

}
