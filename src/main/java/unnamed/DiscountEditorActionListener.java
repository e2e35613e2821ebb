package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.veldadex.oferplan.ui.order.OrderDiscountActivity;

/**
 * Runs code validation for every editor action, whatever actionId or key event arrives.
 */
public class DiscountEditorActionListener implements TextView.OnEditorActionListener {
	final OrderDiscountActivity activity;

	public DiscountEditorActionListener(final OrderDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
		activity.validateCode();
		// Returning true marks the action handled, so the keyboard's default behaviour for it does
		// not run.
		return true;
	}
}
