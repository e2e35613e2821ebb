/*
 * Fetches the current user's newsletter settings and turns the reply into a list of
 * SelectableItem. getQueryParams supplies the signed common fields. parseItem fills the list that
 * was handed to the superclass in the constructor.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the current user's newsletters. Every top-level response key except servTime becomes one
 * SelectableItem.
 */
public class LoadSubscriptionsRequest extends ApiRequest2<List<SelectableItem>> {

	public LoadSubscriptionsRequest() {
		super(new ArrayList<SelectableItem>(), "/api/user/1.0/newsletters/{userId}.json", HttpMethod.GET);
	}

	@Override
	protected void parseItem(List<SelectableItem> item, JSONObject json) {
		// This removes the key from the response object passed in, so the server time never
		// becomes a list entry.
		json.remove("servTime");

		final Iterator<?> iterator = json.keys();
		while (iterator.hasNext()) {
			// Each remaining key becomes one item's name. List order follows JSONObject key
			// iteration.
			final String key = (String) iterator.next();
			// An exception for one key drops only that key and the loop continues, so a bad entry
			// shortens the list instead of failing the parse.
			try {
				final SelectableItem subscription = new SelectableItem();
				subscription.setName(key);

				final String value = json.getString(key);
				// selected comes from ValueUtils.toBoolean. enabled is true only for the exact
				// string "pending".
				boolean selected = ValueUtils.toBoolean(value);
				boolean enabled = "pending".equals(value);
				subscription.setSelected(selected);
				subscription.setEnabled(enabled);

				item.add(subscription);
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	protected String getPath() {
		return String.format("/api/user/1.0/newsletters/%s.json", OpfApplication.getCurrentUserId());
	}

	@Override
	public JSONObject getQueryParams() throws JSONException {
		final JSONObject json = new JSONObject();

		if (OpfApplication.isUseCurrentVersion()) {
			json.put("currVer", OpfApplication.getApiVersionPrefix());
			json.put("devType", OpfApplication.getPlatformName());
			json.put("appType", OpfApplication.getAppType());
		}

		json.put("timestamp", timestamp);
		json.put("keyCode", OpfApplication.computeUserSignature(timestamp));

		if (OpfApplication.isRemoteLoggingEnabled()) {
			json.put("devId", OpfApplication.getDeviceId2());
		}

		json.put("media", OpfApplication.getCurrentMediaId());
		return json;
	}

}
