package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.pin.PinActivity;

/**
 * Each keypad button gets its own instance holding a fixed digit, which is appended to the entered
 * PIN on click.
 */
public class PinDigitClickListener implements View.OnClickListener {
	final PinActivity activity;
	final char digit;

	public PinDigitClickListener(final PinActivity activity, final char digit) {
		this.activity = activity;
		this.digit = digit;
	}

	@Override
	public void onClick(final View view) {
		PinActivity.appendDigit(activity, digit);
	}
}
