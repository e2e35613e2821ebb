/*
 * Redraws the order after a discount update; if the API reports an error, the discount choice is
 * set back to NONE before the redraw, dropping the rejected discount.
 */
package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

import org.json.JSONException;

public class OrderUpdateCallback extends ApiCallback<DiscountInfo> {

    final OrderActivity activity;

    public OrderUpdateCallback(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiException e) {
        super.onApiError(e);
        activity.calculator.getDiscounts().setDiscountOption(DiscountOption.NONE);
        activity.populateViews();
    }

    @Override
    public void handleData(DiscountInfo data) throws JSONException {
        super.handleData(data);
        activity.populateViews();
    }
}
