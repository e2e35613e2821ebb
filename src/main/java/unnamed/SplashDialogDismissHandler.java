/*
 * When the media dialog is dismissed, saves the selected media as current through ApiClient.
 * SplashDialogCompleteCallback then notifies the activity.
 */
package unnamed;

import android.content.DialogInterface;

class SplashDialogDismissHandler implements DialogInterface.OnDismissListener {

    final SplashDialogCallback owner;

    SplashDialogDismissHandler(SplashDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        MediaList mediaItem = owner.dialog.getSelectedMedia();

        // If nothing was selected, nothing is saved and this handler makes no further call to the
        // splash.
        if(mediaItem != null) {
            ApiClient.setCurrentMedia(owner.activity, mediaItem, new SplashDialogCompleteCallback(this));
        }
    }
}
