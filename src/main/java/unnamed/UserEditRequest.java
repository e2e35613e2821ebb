/*
 * Posts the editable personal fields of a UserProfile for the current user, with the user id in
 * the path and not in the body. After the shared version, timestamp, signature, device and media
 * fields, it sends the current location id and the names. It then sends the document, gender,
 * birth date, postal details and phone.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEditRequest extends ApiRequest2<Void>
{
	protected final UserProfile user;

	public UserEditRequest(UserProfile user)
	{
		super(null, "/api/user/1.0/{userId}/edit.json", HttpMethod.POST);

		this.user = user;
	}

	@Override
	protected String getPath()
	{
		return String.format("/api/user/1.0/%s/edit.json", OpfApplication.getCurrentUserId());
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
		body.put("locationId", OpfApplication.getCurrentLocationId());
		body.put("name", user.getName());
		body.put("surname", user.getSurname());
		body.put("doc", user.getDoc());

		// send an empty string when no value is set
		if (!ValueUtils.isEmptyString(user.getGender().getCode()))
			body.put("gender", user.getGender().getCode());
		else
			body.put("gender", "");

		// A missing birth date becomes "", matching the gender rule; a set date is converted with
		// OpfApplication.toUnixSeconds before sending.
		if (user.getBirthDate() != null)
			body.put("birthDate", OpfApplication.toUnixSeconds(user.getBirthDate()));
		else
			body.put("birthDate", "");

		body.put("address", user.getAddress());
		body.put("city", user.getCity());
		body.put("zip", user.getZip());
		// The province is sent as its code under the key "state".
		body.put("state", user.getProvinceCode());
		body.put("phone", user.getPhone());
		return body;
	}

}
