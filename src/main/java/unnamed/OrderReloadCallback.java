/*
 * After discount info arrives and the base handling runs, reopens the activity's discount step;
 * the returned info is not read here.
 */
package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

import org.json.JSONException;

public class OrderReloadCallback extends ApiCallback<DiscountInfo> {

    final OrderActivity activity;

    public OrderReloadCallback(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(DiscountInfo data) throws JSONException {
        super.handleData(data);
        activity.openDiscount();
    }
}
