/*
 * Touch listener holding the detail activity; returning false always leaves each touch event to
 * the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;

public class DealTouchListener implements View.OnTouchListener {

    final UsuarioDealDetailActivity activity;

    public DealTouchListener(UsuarioDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
