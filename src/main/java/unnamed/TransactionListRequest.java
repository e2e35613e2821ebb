/*
 * Loads merchant transactions with a GET and turns them into Voucher objects appended to a list
 * that starts empty. The response is laid out as parallel arrays, one per field, under
 * transactions.invoice. Matching arrays sit under transactions.card, and all of them are read at
 * the same index.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionListRequest extends ApiRequest2<List<Voucher>>
{
	public TransactionListRequest()
	{
		super(new ArrayList<Voucher>(), "/api/merchant/1.0/transaction.json", HttpMethod.GET);
	}

    @Override
    protected void parseItem(List<Voucher> item, JSONObject rootJson) throws JSONException
    {
	    super.parseItem(item, rootJson);
	    // A missing "transactions" object throws JSONException, but a missing "invoice" inside it
	    // just leaves the list unchanged.
	    JSONObject transactions = rootJson.getJSONObject("transactions");

	    JSONObject invoice = transactions.optJSONObject("invoice");
	    if (invoice != null)
	    {
		    // card is required once invoice is present, and getJSONObject throws if it is absent.
		    JSONObject card = transactions.getJSONObject("card");

		    // transaction arrays
		    JSONArray invoiceTxnIds = JsonUtils.getArray(invoice, "txnId");

	        // The txnId array length sets the count, so every other array must be at least that
	        // long. Otherwise getDouble, getString or getInt throws at the first short one; for
	        // example, three txnIds with two amounts fails at i = 2.
	        for (int i = 0; i < invoiceTxnIds.length(); ++i)
	        {
				Voucher txn = new Voucher();
		        txn.setAmount(JsonUtils.getArray(invoice, "amount").getDouble(i));
		        txn.setStatus(VoucherStatus2.fromValue(JsonUtils.getArray(invoice, "status").getString(i), VoucherStatus2.UNKNOWN));

				// optLong yields 0 when a time is missing at index i, so such dates come from
				// toDateTime(0, false) instead of an error.
				txn.setCreated(OpfApplication.toDateTime(JsonUtils.getArray(invoice, "creationTime").optLong(i), false));
				txn.setUpdated(OpfApplication.toDateTime(JsonUtils.getArray(invoice, "executionDate").optLong(i), false));

		        txn.setTitle(JsonUtils.getArray(invoice, "merchantId").getString(i));
		        txn.setSubtitle(JsonUtils.getArray(invoice, "userId").getString(i));
		        txn.setReference(JsonUtils.getArray(invoice, "comment").getString(i));

		        // The transaction id from txnId is stored as the voucher's name, and packId is
		        // stored as its quantity.
		        txn.setName(JsonUtils.getArray(invoice, "txnId").getString(i));
		        txn.setQuantity(JsonUtils.getArray(invoice, "packId").getInt(i));

		        txn.setDescription(JsonUtils.getArray(card, "expiryDate").getString(i));
		        txn.setImageUrl(JsonUtils.getArray(card, "truncatedPan").getString(i));

		        item.add(txn);
	        }
	    }
    }

	@Override
	public JSONObject getQueryParams() throws JSONException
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
		return body;
	}
}
