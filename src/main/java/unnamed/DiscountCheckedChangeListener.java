package unnamed;

import android.widget.CompoundButton;

import com.veldadex.oferplan.ui.order.OrderDiscountActivity;

/**
 * Bound to one discount option per button; selecting that button makes it the active option and
 * redraws the screen.
 */
public class DiscountCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final OrderDiscountActivity activity;
	final DiscountOption discountOption;

	public DiscountCheckedChangeListener(final OrderDiscountActivity activity, final DiscountOption discountOption2) {
		this.activity = activity;
		this.discountOption = discountOption2;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// Runs for both check and uncheck, so acting only on the newly checked button updates the
		// discount once per switch.
		if (isChecked) {
			activity.discount.setDiscountOption(discountOption);
			activity.populateViews();
		}
	}
}
