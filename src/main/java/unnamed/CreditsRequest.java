/*
 * Loads the current user's MemberProgress with a GET. ParsedRequest gets a fresh MemberProgress
 * and a ClassBinder for that class as its target. getPath puts the user id into the URL, so the
 * query holds only the version fields, timestamp, signature, optional device id and media.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditsRequest extends ParsedRequest<MemberProgress>
{
	public CreditsRequest()
	{
		super(new MemberProgress(), "/api/user/1.0/credits/{userId}.json",
				HttpMethod.GET, ClassBinder.of(MemberProgress.class));
	}

	@Override
	protected String getPath()
	{
		// For example, id 42 gives "/api/user/1.0/credits/42.json", while a null id is formatted
		// as the text "null".
		return String.format("/api/user/1.0/credits/%s.json", OpfApplication.getCurrentUserId());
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
		body.put("keyCode", OpfApplication.computeUserSignature(timestamp));

		if (OpfApplication.isRemoteLoggingEnabled())
			body.put("devId", OpfApplication.getDeviceId2());
		body.put("media", OpfApplication.getCurrentMediaId());
		return body;
	}
}
