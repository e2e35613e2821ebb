/*
 * Turns each edit of the coupon field into the enabled state of its two check controls, so they
 * follow whether the field currently holds text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldadex.oferplan.ui.order.OrderDiscountActivity;

/**
 * Second watcher on the coupon field: the code can be checked only while the field holds text.
 */
public class DiscountCodeTextWatcher implements TextWatcher {
	final OrderDiscountActivity activity;

	public DiscountCodeTextWatcher(final OrderDiscountActivity activity) {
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
		// The whole current text is checked on every change, so deleting the last character
		// disables both controls again and typing one re-enables them.
		final boolean hasCode = !ValueUtils.isEmptyString(currentText.toString());
		OrderDiscountActivity.getCheckImageView(activity).setEnabled(hasCode);
		OrderDiscountActivity.getCheckButton(activity).setEnabled(hasCode);
	}
}
