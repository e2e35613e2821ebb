// Stand-in for Google Play services (play-services-base): the availability check. Reports
// success (0) unless a test set another status with setAvailability.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {

    private static volatile int availability = 0;

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    /** A plain dialog naming the status code; cancelling it calls cancelListener. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services is not available (status " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /** Test access: the status isGooglePlayServicesAvailable returns from now on. */
    public static void setAvailability(int status) {
        availability = status;
    }
}
