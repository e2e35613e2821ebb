package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.order.OrderFlexInfoActivity;

/**
 * Saves the "don't show again" checkbox state, then closes the info screen with RESULT_OK.
 */
public class FlexInfoDontShowClickListener implements View.OnClickListener {
	final OrderFlexInfoActivity activity;

	public FlexInfoDontShowClickListener(final OrderFlexInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		final SharedPreferences.Editor preferenceEditor = OpfApplication.getSharedPrefs().edit();
		// Writes the current state whether checked or not, so unchecking stores false and lets the
		// screen appear again.
		preferenceEditor.putBoolean("orderFlexInfoDontShow", OrderFlexInfoActivity.getDontShowCheckBox(activity).isChecked());
		// commit writes synchronously, so the preference is on disk before finish runs.
		preferenceEditor.commit();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
