/*
 * Saves the given UserProfile's billing fields for the current user with a POST that returns
 * nothing. getPath builds the URL from OpfApplication's current user id. getJsonBody adds the
 * shared version, timestamp, signature, device and media fields, then the five billing values.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingDataEditRequest extends ApiRequest2<Void>
{
	protected final UserProfile user;

	public BillingDataEditRequest(UserProfile user)
	{
		// The result object is null because the result type is Void; getPath replaces the {userId}
		// template shown here.
		super(null, "/api/user/1.0/billingdata/{userId}/edit.json", HttpMethod.POST);

		this.user = user;
	}

	@Override
	protected String getPath()
	{
		// For example, user id 42 gives "/api/user/1.0/billingdata/42/edit.json", so the body
		// sends no userId.
		return String.format("/api/user/1.0/billingdata/%s/edit.json", OpfApplication.getCurrentUserId());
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
		body.put("keyCode", OpfApplication.computeUserSignature(timestamp));

		if (OpfApplication.isRemoteLoggingEnabled())
			body.put("devId", OpfApplication.getDeviceId2());
		body.put("media", OpfApplication.getCurrentMediaId());
		body.put("billName", user.getBillName());
		body.put("billDoc", user.getBillDoc());
		body.put("billAddress", user.getBillAddress());
		body.put("billCity", user.getBillCity());
		body.put("billZipCode", user.getBillZipCode());
		return body;
	}
}
