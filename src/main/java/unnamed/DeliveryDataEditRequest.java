/*
 * Saves a UserProfile's delivery fields for the current user with a POST and expects no result.
 * The URL is built in getPath from the current user id, so the body leaves out userId. After the
 * shared version, timestamp, signature, device and media fields, nine delivery values are copied
 * from the profile.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryDataEditRequest extends ApiRequest2<Void>
{
	protected final UserProfile user;

	public DeliveryDataEditRequest(UserProfile user)
	{
		super(null, "/api/user/1.0/deliverydata/{userId}/edit.json", HttpMethod.POST);

		this.user = user;
	}

	@Override
	protected String getPath()
	{
		// For example, user id 7 gives "/api/user/1.0/deliverydata/7/edit.json"; the constructor's
		// template is the placeholder form of this path.
		return String.format("/api/user/1.0/deliverydata/%s/edit.json", OpfApplication.getCurrentUserId());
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
		body.put("deliveryName", user.getDeliveryName());
		body.put("deliverySurnames", user.getDeliverySurnames());
		body.put("deliveryNif", user.getDeliveryNif());
		body.put("deliveryTelephone", user.getDeliveryTelephone());
		body.put("deliveryAddress", user.getDeliveryAddress());
		body.put("deliveryCity", user.getDeliveryCity());
		// The province is sent as its code under the key deliveryProvince, and any getter here
		// that returns null drops its key from the body.
		body.put("deliveryProvince", user.getDeliveryProvinceCode());
		body.put("deliveryCp", user.getDeliveryCp());
		body.put("deliveryHour", user.getDeliveryHour());
		return body;
	}
}
