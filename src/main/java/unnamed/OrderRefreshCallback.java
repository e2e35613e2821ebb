/*
 * When the API returns calculator data, runs the base handling and then redraws the order screen
 * from the activity's state; the data is not read here.
 */
package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

import org.json.JSONException;

public class OrderRefreshCallback extends ApiCallback<PurchaseCalculator> {

    final OrderActivity activity;

    public OrderRefreshCallback(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(PurchaseCalculator data) throws JSONException {
        super.handleData(data);
        activity.populateViews();
    }
}
