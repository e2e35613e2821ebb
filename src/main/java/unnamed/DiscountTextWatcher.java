package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldadex.oferplan.ui.order.OrderDiscountActivity;

/**
 * Watches the promotional-code field and reacts only during onTextChanged; the other two callbacks
 * are left empty.
 */
public class DiscountTextWatcher implements TextWatcher {
	final OrderDiscountActivity activity;

	public DiscountTextWatcher(final OrderDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable editableText) {
	}

	@Override
	public void beforeTextChanged(final CharSequence currentText, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence currentText, final int start, final int before, final int count) {
		final DiscountInfo discount = activity.discount;
		// Any edit that makes the field differ from the stored code clears the code and disables
		// the accept button. For example, with "ABC" stored, typing "ABCD" clears it; typing "ABC"
		// back afterwards compares against "" and does not restore it, so it must be validated
		// again.
		if (ValueUtils.equal(currentText.toString(), discount.getPromotionalCouponCode()) == false) {
			// disabled state to clear code
			discount.setPromotionalCode("", 0, 0);
			OrderDiscountActivity.getAcceptButton(activity).setEnabled(false);
		}
	}
}
