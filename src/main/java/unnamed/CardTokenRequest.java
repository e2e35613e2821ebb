/*
 * Fetches a registration URL with a GET and appends it to a StringBuilder that serves as the
 * result object. The query carries the shared version, timestamp, user id and signature fields.
 * parseItem copies the response's "registrationUrl" as text.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CardTokenRequest extends ApiRequest2<StringBuilder>
{
	public CardTokenRequest()
	{
		super(new StringBuilder(), "/api/user/1.0/creditcard/token.json", HttpMethod.GET);
	}

	@Override
	protected void parseItem(StringBuilder url, JSONObject rootJson) throws JSONException
	{
		// get throws JSONException when the key is absent, and append stores the value's string
		// form, so the builder holds only the URL as long as it starts empty.
		url.append(rootJson.get("registrationUrl"));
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
