/*
 * Response handler that loads a SubscriptionState into the notification preferences screen. With
 * validation off, it stores the state on the activity and sets the notifications box from it, then
 * turns validation back on.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.NotificationPrefsFieldsActivity;

import org.json.JSONException;

public class NotificationPrefsLoadCallback
        extends ResponseHandler<SubscriptionState> {

    final NotificationPrefsFieldsActivity prefsActivity;
    final FormFieldBuilder overlay;

    public NotificationPrefsLoadCallback(
            NotificationPrefsFieldsActivity activity,
            FormFieldBuilder builder) {

        super();
        this.prefsActivity = activity;
        this.overlay = builder;
    }

    @Override
    public void onSuccess(SubscriptionState state)
            throws JSONException {

        super.onSuccess(state);
        overlay.setValidationEnabled(false);
        NotificationPrefsFieldsActivity.setNotificationPrefs(
                prefsActivity, state);
        // The checkbox follows isSubscribed in both directions, so an unsubscribed state clears a
        // box that was checked.
        NotificationPrefsFieldsActivity.getNotificationsCheckBox(
                prefsActivity)
                .setChecked(state.isSubscribed());
        overlay.setValidationEnabled(true);
    }

}
