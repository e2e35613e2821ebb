/*
 * Observes touches without acting on them; returning false leaves each touch unconsumed, so the
 * view's normal click and touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.veldadex.oferplan.ui.order.OrderActivity;

public class OrderTouchListener implements View.OnTouchListener {

    final OrderActivity activity;

    public OrderTouchListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

}
