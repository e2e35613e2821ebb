/*
 * Forwards every click on its view to the order activity's openBilling step; the clicked view is
 * not used.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.order.OrderActivity;

public class OrderCancelClickListener implements View.OnClickListener {

    final OrderActivity activity;

    public OrderCancelClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBilling();
    }

}
