/*
 * Posts the deletion of a saved card, identified only by its token, and the reply yields nothing.
 * The body has the shared version, timestamp, user id, signature, optional device id and media
 * fields, then the card token.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardDeleteRequest extends ApiRequest2<Void>
{
	private CreditCard creditCard;

	public CreditCardDeleteRequest(CreditCard creditCard)
	{
		super (null, "/api/user/1.0/creditcard/delete.json", HttpMethod.POST);

		this.creditCard = creditCard;
	}

	@Override
	protected JSONObject getJsonBody() throws JSONException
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
		// creditCard must be non-null here, and a null token drops the key because JSONObject.put
		// removes mappings for null values.
		body.put("cardToken", this.creditCard.getCardToken());
		return body;
	}
}
