package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

import org.json.JSONException;

/**
 * After the account reloads, starts a new order refresh instead of redrawing directly.
 */
public class OrderReloadCallback extends ApiCallback<Account2> {

    final OrderActivity activity;

    public OrderReloadCallback(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(Account2 data) throws JSONException {
        super.handleData(data);
        activity.refreshOrder();
    }
}
