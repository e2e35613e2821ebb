package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veldadex.oferplan.ui.order.OrderDeliveryFieldsActivity;

import org.json.JSONException;

/**
 * After a successful delivery submission, returns the intent supplied at construction as an OK
 * result and closes the delivery activity, so the caller receives exactly what was prepared before
 * the request.
 */
public class DeliveryResultCallback extends ResponseHandler<Void> {
	final OrderDeliveryFieldsActivity activity;
	final Intent intent;

	public DeliveryResultCallback(
			final OrderDeliveryFieldsActivity activity,
			final Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onSuccess(final Void response) throws JSONException {
		super.onSuccess(response);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
