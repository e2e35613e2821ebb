/*
 * Posts a snapshot of the device to the generic savedeviceinfo endpoint and expects no result.
 * getJsonBody gathers the shared version, signature, device and media fields, then optional
 * identifiers, the manufacturer, model and OS release. It also adds the screen size, coordinates
 * from LocationHelper2 and an extra JSON block from OpfApplication.
 */
package unnamed;

import android.os.Build;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLng;
import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveDeviceInfoRequest extends ApiRequest2<Void>
{
	public SaveDeviceInfoRequest()
	{
		super(null, "/api/generic/1.0/savedeviceinfo.json", HttpMethod.POST);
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

		// The unique device id and the push token are each added only when non-null, so the server
		// sees missing keys rather than nulls.
		String deviceId = OpfApplication.getDeviceIdentifier();
		if (deviceId != null)
			body.put("unique_deviceid", deviceId);

		String campaignId = OpfApplication.getCloudToken();
		if (campaignId != null)
			body.put("deviceid_push", campaignId);

		body.put("brand", Build.MANUFACTURER);
		body.put("model", Build.MODEL);
		// For example, release "13" is sent as "Android 13".
		body.put("version", "Android " + Build.VERSION.RELEASE);

		// Needs a context when the body is built. Resolution is sent as width x height
		// in pixels, e.g. "1080x1920".
		DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
		body.put("screenresolution", displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);

		LatLng latlng = LocationHelper2.getLatLng(getContext());
		// When no location is available, longitude and latitude are both left out together.
		if (latlng != null)
		{
			body.put("longitude", latlng.longitude);
			body.put("latitude", latlng.latitude);
		}

		JSONObject deviceInfo = OpfApplication.buildDeviceInfoJson();
		// extraData is nested as a JSON object, not as a string, and is left out when null.
		if (deviceInfo != null)
			body.put("extraData", deviceInfo);

		return body;
	}
}
