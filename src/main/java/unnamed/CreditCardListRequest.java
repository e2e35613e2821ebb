/*
 * Fetches the user's saved cards with a GET into a fresh ArrayList of CreditCard.
 * ParsedListRequest receives the list, the "cards" key and a ClassBinder for CreditCard. This
 * class only supplies the query: optional version fields, timestamp, user id, signature, optional
 * device id and media id.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardListRequest extends ParsedListRequest<CreditCard>
{
	public CreditCardListRequest()
	{
		super(new ArrayList<CreditCard>(), "/api/user/1.0/creditcard.json",
				HttpMethod.GET, "cards", ClassBinder.of(CreditCard.class));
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

		if (OpfApplication.isRemoteLoggingEnabled())
			body.put("devId", OpfApplication.getDeviceId2());
		body.put("media", OpfApplication.getCurrentMediaId());
		return body;
	}
}
