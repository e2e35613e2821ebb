/*
 * On click, removes a digit through PinActivity.deleteDigit on the PIN entry screen.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.pin.PinActivity;

public class PinClearClickListener implements View.OnClickListener {
	final PinActivity activity;

	public PinClearClickListener(final PinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		PinActivity.deleteDigit(activity);
	}
}
