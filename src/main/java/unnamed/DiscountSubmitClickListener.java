package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.order.OrderDiscountActivity;

/**
 * On click, asks the discount activity to validate the entered promotional code.
 */
public class DiscountSubmitClickListener implements View.OnClickListener {
	final OrderDiscountActivity activity;

	public DiscountSubmitClickListener(final OrderDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.validateCode();
	}
}
