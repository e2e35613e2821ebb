/*
 * Each public call builds a JSON body with the app token and device id, adds its own fields, and
 * sends it through post. post returns the parsed reply or null. Neither public call throws: JSON
 * and network failures are logged and end in null or nothing.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Position reports to the push server ({base}/position).
 */
public class LocationHelper {

	private static Logger LOG = new Logger(LocationHelper.class.getName());

	/**
	 * Sends the device position; returns the server's reply, or null if the call failed.
	 */
	public static LocationResult getLocationResult(Context context, Location location) {
		try {
			JSONObject json = newRequest(context);
			json.put("latitude", location.getLatitude());
			json.put("longitude", location.getLongitude());
			JSONObject reply = post(context, json);
			// A reply without a timeout field gives a LocationResult of 0, while a failed post
			// gives null, which callers must handle.
			return reply == null ? null : new LocationResult(reply.optLong("timeout", 0));
		} catch (JSONException e) {
			LOG.error("Position request: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Tells the push server that the package was removed from the device.
	 */
	public static void removePackageLocation(Context context, String packageName) {
		try {
			JSONObject json = newRequest(context);
			json.put("package", packageName);
			post(context, json);
		} catch (JSONException e) {
			LOG.error("Package removal request: " + e.getMessage());
		}
	}

	private static JSONObject newRequest(Context context) throws JSONException {
		JSONObject json = new JSONObject();
		// The app token is read from preferences and is null if it was never stored.
		// JSONObject.put with a null value removes the key, so the body then carries no apptoken.
		json.put("apptoken", PreferencesManager.getInstance(context).getString("indigitall_application_id", null));
		json.put("deviceid", AppUtils.getDeviceId(context));
		return json;
	}

	private static JSONObject post(Context context, JSONObject json) {
		HttpClient client = new DefaultHttpClient();
		try {
			String url = EndpointUrls.getInstance(context).getPositionUrl();
			LOG.debug("URL: " + url);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type", "application/json");
			httpPost.setEntity(new ByteArrayEntity(json.toString().getBytes("UTF-8")));
			HttpResponse response = client.execute(httpPost);
			// The entity is read before the status is checked, so it is consumed on every path; a
			// reply that is not 200 is then discarded and null returned.
			String result = EntityUtils.toString(response.getEntity());
			if (response.getStatusLine().getStatusCode() != 200) {
				LOG.warn("Position status: " + response.getStatusLine().getStatusCode());
				return null;
			}
			return new JSONObject(result);
		} catch (IOException | JSONException e) {
			LOG.error("Position call failed: " + e.getMessage());
			return null;
		} finally {
			// Each call creates its own client and shuts its connection manager down here, so
			// connections are released whether the call succeeded, failed or returned early.
			client.getConnectionManager().shutdown();
		}
	}
}
