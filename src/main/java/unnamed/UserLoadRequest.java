/*
 * Loads the current user's profile into the given UserProfile with a GET, with the user id in the
 * path. The query asks for delivery, billing and card data, including expired cards, next to the
 * shared fields. parseItem passes the whole root to loadFromRoot without calling the superclass
 * version.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoadRequest extends ApiRequest2<UserProfile>
{
	public UserLoadRequest(UserProfile user)
	{
		super(user, "/api/user/1.0/{userId}.json", HttpMethod.GET);
	}

	@Override
	protected void parseItem(UserProfile user, JSONObject rootJson) throws JSONException
	{
		user.loadFromRoot(rootJson);
	}

	@Override
	protected String getPath()
	{
		return String.format("/api/user/1.0/%s.json", OpfApplication.getCurrentUserId());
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

		// The media and location ids are each left out of the query when null.
		String mediaId = OpfApplication.getCurrentMediaId();
		if (mediaId != null)
			body.put("media", mediaId);

		Integer locationId = OpfApplication.getCurrentLocationId();
		if (locationId != null)
			body.put("locationId", locationId);

		// These four flags are always true, so every load asks for delivery data, billing data and
		// credit cards, expired ones included.
		body.put("deliveryData", true);
		body.put("billingData", true);
		body.put("creditCards", true);
		body.put("showExpiredCreditCards", true);
		return body;
	}
}
