package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.order.OrderDiscountActivity;

/**
 * On click, returns the activity's current discount as it stands, with no validation.
 */
public class DiscountClearClickListener implements View.OnClickListener {
	final OrderDiscountActivity activity;

	public DiscountClearClickListener(final OrderDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.returnDiscount();
	}
}
