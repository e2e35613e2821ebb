/*
 * Builds and shows AlertDialogs on one activity. The many named variants differ only in name and
 * all end in showDialog, which gives one positive button, or in the six-argument
 * showConfirmDialog. Both of those go through show, which creates and shows the dialog and then
 * passes it to customizeDialog so a subclass can restyle it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows the screens' alert, message and confirmation dialogs. Every kind of message is one alert
 * with an "Aceptar" button; confirmations add a negative button that only closes the dialog.
 */
public class AlertDialogHelper {
    private final Activity activity;

    public AlertDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Hook run on each dialog once it is shown.
     */
    protected void customizeDialog(AlertDialog dialog) {
    }

    protected AlertDialog show(AlertDialog.Builder builder) {
        // customizeDialog runs after show because the dialog's views, such as its buttons, are
        // created only once it is shown, so a hook run earlier could not reach them.
        AlertDialog dialog = builder.create();
        dialog.show();
        customizeDialog(dialog);
        return dialog;
    }

    /**
     * When a listener is given, back and outside touches cannot cancel the dialog, so the button
     * is the only way out. With a null listener the dialog is cancelable and the button just
     * closes it.
     */
    public AlertDialog showDialog(String title, CharSequence message, DialogInterface.OnClickListener listener) {
        return show(new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(listener == null)
                .setPositiveButton("Aceptar", listener));
    }

    /**
     * The overloads from here down to showErrorMessage pass their message and either null or the
     * given listener straight to showDialog, so for example showError and showInfo build identical
     * dialogs.
     */
    public AlertDialog showDialog(String title, String message) {
        return showDialog(title, message, null);
    }

    public AlertDialog showAlert(String title, String message) {
        return showDialog(title, message, null);
    }

    public AlertDialog showAlert(String title, String message, DialogInterface.OnClickListener listener) {
        return showDialog(title, message, listener);
    }

    public AlertDialog showAlertDialog(String title, String message) {
        return showDialog(title, message, null);
    }

    public AlertDialog showMessage(String title, CharSequence message) {
        return showDialog(title, message, null);
    }

    public AlertDialog showMessage(String title, String message, DialogInterface.OnClickListener listener) {
        return showDialog(title, message, listener);
    }

    public AlertDialog showMessageDialog(String title, String message) {
        return showDialog(title, message, null);
    }

    public AlertDialog showInfo(String title, String message) {
        return showDialog(title, message, null);
    }

    public AlertDialog showInfoDialog(String title, String message) {
        return showDialog(title, message, null);
    }

    public AlertDialog showError(String title, String message) {
        return showDialog(title, message, null);
    }

    public AlertDialog showErrorAlert(String title, String message) {
        return showDialog(title, message, null);
    }

    public AlertDialog showErrorDialog(String title, String message) {
        return showDialog(title, message, null);
    }

    public AlertDialog showErrorMessage(String title, String message) {
        return showDialog(title, message, null);
    }

    /**
     * The dialog's button finishes the activity.
     */
    public AlertDialog showAndFinish(String title, String message) {
        // Because this listener is non-null the dialog is not cancelable, so the activity finishes
        // only through this button.
        return showDialog(title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
    }

    /**
     * Both short confirm forms use the fixed "Aceptar" and "Cancelar" labels and a null negative
     * listener.
     */
    public AlertDialog showConfirm(String title, String message, DialogInterface.OnClickListener listener) {
        return showConfirmDialog(title, message, "Aceptar", "Cancelar", listener, null);
    }

    public AlertDialog showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        return showConfirmDialog(title, message, "Aceptar", "Cancelar", listener, null);
    }

    public AlertDialog showConfirmDialog(String title, String message, String positive, String negative,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        // The dialog is never cancelable, so the user must press one of the two buttons. A null
        // listener on either button makes that button just dismiss the dialog.
        return show(new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener));
    }
}
