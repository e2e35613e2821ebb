/*
 * Applies a picked quantity: after passing it to the base callback, it sets it on the order
 * calculator and redraws the order views. The onSuccess value must be an Integer.
 */
package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

public class OrderQuantityCallback extends DelegatingCallback {

    final OrderActivity activity;

    public OrderQuantityCallback(OrderActivity activity) {
        this.activity = activity;
    }

    public void selectQuantity(Integer quantity) {
        super.onSuccess(quantity);
        activity.calculator.setQuantity(quantity.intValue());
        activity.populateViews();
    }

    @Override
    public void onSuccess(Object o) {
        selectQuantity((Integer) o);
    }
}
