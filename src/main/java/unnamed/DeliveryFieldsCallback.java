/*
 * When the delivery-field request succeeds, the base handler runs first, and then the returned
 * string map is passed to the delivery activity through its static setOptions.
 */
package unnamed;

import com.veldadex.oferplan.ui.order.OrderDeliveryFieldsActivity;

import java.util.Map;

import org.json.JSONException;

public class DeliveryFieldsCallback extends ResponseHandler<Map<String, String>> {
	final OrderDeliveryFieldsActivity activity;

	public DeliveryFieldsCallback(final OrderDeliveryFieldsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final Map<String, String> response) throws JSONException {
		super.onSuccess(response);
		OrderDeliveryFieldsActivity.setOptions(activity, response);
	}
}
