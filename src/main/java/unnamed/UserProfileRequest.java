/*
 * Posts an email and an identifier to the generic user endpoint and loads the reply into the same
 * UserProfile through loadUser. The body carries the shared version fields, timestamp, optional
 * device id and media, and no userId. Its keyCode comes from computeTimestampSignature instead of
 * computeUserSignature.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileRequest extends ApiRequest2<UserProfile>
{
	protected final UserProfile user;

	public UserProfileRequest(UserProfile user)
	{
		super(user, "/api/generic/1.0/user.json", HttpMethod.POST);

		this.user = user;
	}

	@Override
	protected void parseItem(UserProfile user, JSONObject rootJson) throws JSONException
	{
		user.loadUser(rootJson);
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
		body.put("keyCode", OpfApplication.computeTimestampSignature(timestamp));

		if (OpfApplication.isRemoteLoggingEnabled())
			body.put("devId", OpfApplication.getDeviceId2());
		body.put("media", OpfApplication.getCurrentMediaId());
		// The email is sent as userName and getIdentifier as password.
		body.put("userName", user.getEmail());
		body.put("password", user.getIdentifier());
		return body;
	}
}
