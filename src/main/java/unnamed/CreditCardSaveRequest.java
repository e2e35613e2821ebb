/*
 * Posts a CreditCard's details to the card endpoint. CreditCardListRequest uses the same path with
 * GET, so the HTTP method alone separates saving from listing. The body is the shared header
 * fields followed by six card values.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardSaveRequest extends ApiRequest2<Void>
{
	private CreditCard creditCard;

	public CreditCardSaveRequest(CreditCard creditCard)
	{
		super(null, "/api/user/1.0/creditcard.json", HttpMethod.POST);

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
		body.put("cardHolderName", creditCard.getHolderName());
		// The card is identified by its truncated PAN and its token. Expiry month and year go as
		// separate fields, and saveCardData carries the card's boolean flag.
		body.put("panTruncation", creditCard.getPanTruncation());
		body.put("expirationMonth", creditCard.getExpiryMonth());
		body.put("expirationYear", creditCard.getExpiryYear());
		body.put("saveCardData", creditCard.isSaveCard());
		body.put("cardToken", creditCard.getCardToken());
		return body;
	}
}
