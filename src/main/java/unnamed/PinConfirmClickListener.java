package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veldadex.oferplan.ui.pin.PinActivity;

/**
 * On click, returns whatever PIN has been entered, under "pinCode", with RESULT_OK, and closes the
 * PIN screen; no length check happens here.
 */
public class PinConfirmClickListener implements View.OnClickListener {
	final PinActivity activity;

	public PinConfirmClickListener(final PinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent();
		intent.putExtra("pinCode", activity.enteredPin);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
