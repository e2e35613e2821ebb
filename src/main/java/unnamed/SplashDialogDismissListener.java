/*
 * When the location dialog is dismissed, reads the selected location and asks ApiClient to make it
 * the current location. SplashDismissCallback then finishes loading on the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.veldadex.oferplan.ui.splash.OpfSplashAbstractActivity;

public class SplashDialogDismissListener implements DialogInterface.OnDismissListener {

    final OpfSplashAbstractActivity activity;
    /**
     * The selection is read at dismiss time, not at construction, so it reflects the user's final
     * choice.
     */
    final LocationListDialog dialogProvider;

    public SplashDialogDismissListener(OpfSplashAbstractActivity activity, LocationListDialog dialogProvider) {
        this.activity = activity;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        MediaLocation location = dialogProvider.getSelectedLocation();

        // A dismissal without a selection makes no API call.
        if(location != null) {
            ApiClient.setCurrentLocation(activity, location, new SplashDismissCallback(this));
        }

    }
}
