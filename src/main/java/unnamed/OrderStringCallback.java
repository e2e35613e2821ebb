/*
 * Takes a string result, hands it to the base callback, then starts payment with it through the
 * activity's pay method.
 */
package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

public class OrderStringCallback extends DelegatingCallback {

    final OrderActivity activity;

    public OrderStringCallback(OrderActivity activity) {
        this.activity = activity;
    }

    public void applyValue(String value) {
        super.onSuccess(value);
        activity.pay(value);
    }

    @Override
    public void onSuccess(Object o) {
        applyValue((String) o);
    }
}
