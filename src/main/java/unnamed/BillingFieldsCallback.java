/*
 * Closes the billing fields screen once the API call succeeds: after the base handling, it sets
 * RESULT_OK with the intent it was built with and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veldadex.oferplan.ui.order.OrderBillingFieldsActivity;

import org.json.JSONException;

public class BillingFieldsCallback extends ApiCallback<Void> {

    final OrderBillingFieldsActivity activity;
    final Intent intent;

    public BillingFieldsCallback(OrderBillingFieldsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void handleData(Void data) throws JSONException {
        super.handleData(data);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
