/*
 * Forwards every click on its view to the order activity's openPinPrompt step; the clicked view is
 * not used.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.order.OrderActivity;

public class OrderDoneClickListener implements View.OnClickListener {

    final OrderActivity activity;

    public OrderDoneClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openPinPrompt();
    }
}
