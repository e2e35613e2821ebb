/*
 * Positive action of the logout dialog: it finishes the merchant home activity and starts the
 * splash screen from it.
 */
package unnamed;

import android.content.DialogInterface;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;
import com.veldadex.oferplan.ui.splash.MerchantSplashActivity;

public class LogoutDialogListener implements DialogInterface.OnClickListener {

    final MerchantHomeActivity activity;

    public LogoutDialogListener(final MerchantHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int id) {
        // finish only schedules the close, so the activity can still serve as the context for
        // launch on the next line.
        activity.finish();
        MerchantSplashActivity.launch(activity);
    }

}
