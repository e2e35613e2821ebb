/*
 * Forwards every click on its view to the order activity's selectQuantity step; the clicked view
 * is not used.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.order.OrderActivity;

public class OrderPrimaryClickListener implements View.OnClickListener {

    final OrderActivity activity;

    public OrderPrimaryClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectQuantity();
    }
}
