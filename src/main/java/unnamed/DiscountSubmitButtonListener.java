package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.order.OrderDiscountActivity;

/**
 * On button click, asks the discount activity to validate the entered promotional code.
 */
public class DiscountSubmitButtonListener implements View.OnClickListener {
	final OrderDiscountActivity activity;

	public DiscountSubmitButtonListener(final OrderDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.validateCode();
	}
}
