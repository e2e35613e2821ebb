/*
 * Receives the result of a Google Play services availability check for a splash activity. It
 * either goes on to the token checks or shows the platform's error dialog for the returned code.
 */
package unnamed;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.veldadex.oferplan.ui.splash.OpfSplashAbstractActivity;

public class GooglePlayServicesCallback extends DelegatingCallback {

    final OpfSplashAbstractActivity activity;

    public GooglePlayServicesCallback(OpfSplashAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        onServicesResult((Integer)data);
    }


    public void onServicesResult(Integer code) {
        super.onSuccess(code);

        // A null code counts as success. Any other value is passed to the error dialog, and
        // cancelling that dialog is handled by GooglePlayErrorCancelListener.
        if(code == null) {
            activity.runTokenChecks();
        }

        else {
            GooglePlayServicesUtil.getErrorDialog(code, activity, 32752, new GooglePlayErrorCancelListener(this)).show();
        }

    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        // The exception message becomes the dialog body under a fixed title.
        activity.alertDialogHelper.showDialog("Google Play Services", exception.getMessage());
    }
}
