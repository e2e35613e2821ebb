/*
 * Saves newsletter choices for the current user, the write side of LoadSubscriptionsRequest. It
 * POSTs the signed common fields plus a "newsletters" value built from the list passed in.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveSubscriptionsRequest extends ApiRequest2<Void> {

	protected final List<SelectableItem> subscriptions;

	public SaveSubscriptionsRequest(final List<SelectableItem> subscriptions) {
		super(null, "/api/user/1.0/newsletters/{userId}/edit.json", HttpMethod.POST);
		this.subscriptions = subscriptions;
	}

	@Override
	protected String getPath() {
		return String.format("/api/user/1.0/newsletters/%s/edit.json", OpfApplication.getCurrentUserId());
	}

	@Override
	protected JSONObject getJsonBody() throws JSONException {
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

		final JSONObject subscriptionsJson = new JSONObject();
		for (final SelectableItem subscription : subscriptions) {
			// Only items that are not enabled are sent. LoadSubscriptionsRequest marks an item
			// enabled when its value was "pending". For example, item a (selected, not enabled)
			// and item b (enabled) give {"a":true}.
			if (!subscription.isEnabled()) {
				subscriptionsJson.put(subscription.getName(), subscription.isSelected());
			}
		}
		// Sent as a JSON string inside the body, not as a nested object.
		json.put("newsletters", subscriptionsJson.toString());

		return json;
	}

}
