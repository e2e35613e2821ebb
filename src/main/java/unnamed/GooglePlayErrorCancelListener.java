/*
 * Handles the cancelling of the Google Play services error dialog. With a valid session the splash
 * activity goes on to its token checks; otherwise the activity is closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.veldadex.oferplan.OpfApplication;

class GooglePlayErrorCancelListener implements DialogInterface.OnCancelListener {

    final GooglePlayServicesCallback owner;

    GooglePlayErrorCancelListener(GooglePlayServicesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(OpfApplication.isSessionValid()) {
            owner.activity.runTokenChecks();
        }

        else {
            owner.activity.finish();
        }
    }
}
