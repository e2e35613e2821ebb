/*
 * Callback for a notification preference update. After the base handler has run, it shows a
 * confirmation dialog in Spanish on the preferences activity.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.NotificationPrefsFieldsActivity;

import org.json.JSONException;

public class NotificationPrefsCallback extends ApiCallback<Void> {
    final NotificationPrefsFieldsActivity activity;
    public NotificationPrefsCallback(NotificationPrefsFieldsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleData(Void data) throws JSONException {
        super.handleData(data);
        // This runs only on the success path, after super.handleData.
        activity.getAlertDialogHelper().showDialog("Notificaciones", "Tu preferencia ha sido modificada con éxito");
    }
}
