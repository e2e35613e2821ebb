/*
 * Edits a single on/off preference: whether the user wants offers sent to their phone. The base
 * fields activity calls the hooks. onViewsBound adds the checkbox, and onPopulate asks ApiClient
 * for the current preference through a load callback that receives the form builder. onDataBound
 * copies the checkbox into notificationPrefs, and onFormValid sends that object to
 * ApiClient.savePreferences. The static accessors let outside callbacks read the checkbox and
 * replace the stored state.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

import unnamed.ApiClient;
import unnamed.FormFieldBuilder;
import unnamed.FormValidator;
import unnamed.NotificationPrefsCallback;
import unnamed.NotificationPrefsLoadCallback;
import unnamed.SubscriptionState;
import unnamed.PageTrackingInfo;

public class NotificationPrefsFieldsActivity extends OpfFieldsAbstractActivity {
    private static final String TAG = NotificationPrefsFieldsActivity.class.getSimpleName();

    private CheckBox notificationsCheckBox;
    /**
     * Starts as a fresh instance, not null, so onDataBound can call setSubscribed even if
     * setNotificationPrefs was never called.
     */
    private SubscriptionState notificationPrefs = new SubscriptionState();

    public NotificationPrefsFieldsActivity() {
        super("Notificaciones");
    }

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, NotificationPrefsFieldsActivity.class.getName());

        return intent;
    }

    /**
     * A static accessor that takes the activity explicitly, so code outside the class can read the
     * private checkbox. It returns null before onViewsBound has run.
     */
    public static CheckBox getNotificationsCheckBox(NotificationPrefsFieldsActivity activity) {
        return activity.notificationsCheckBox;
    }

    /**
     * Replaces the state object that onDataBound writes into and onFormValid saves. It returns the
     * same reference it was given.
     */
    public static SubscriptionState setNotificationPrefs(NotificationPrefsFieldsActivity activity, SubscriptionState notificationPrefs) {
        activity.notificationPrefs = notificationPrefs;
        return notificationPrefs;
    }

    public static void launch(Activity currentActivity, int requestCode) {
        Intent intent = buildIntent(currentActivity);
        OpfApplication.applySlideLeftTransition(currentActivity);
        currentActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onFormValid() {
        super.onFormValid();
        // Saves whatever notificationPrefs holds at this moment: the value onDataBound last copied
        // from the checkbox, written into the object currently installed.
        ApiClient.savePreferences(this, this.notificationPrefs, new NotificationPrefsCallback(this));
    }

    @Override
    protected void onViewsBound(FormFieldBuilder builder, FormValidator validator) {
        super.onViewsBound(builder, validator);
        this.notificationsCheckBox = builder.addCheckBoxField("Quiero recibir ofertas en mi móvil");
    }

    @Override
    public void onDataBound(FormValidator validator) {
        super.onDataBound(validator);
        // The subscription flag is taken straight from the checkbox. There is no validation step,
        // so this form has no invalid state of its own.
        this.notificationPrefs.setSubscribed(this.notificationsCheckBox.isChecked());
    }

    @Override
    protected void onPopulate(FormFieldBuilder builder, FormValidator validator) {
        super.onPopulate(builder, validator);
        // Loads into a fresh SubscriptionState rather than into notificationPrefs. The callback receives
        // the builder so it can fill the form.
        ApiClient.loadPreferences(this, new SubscriptionState(), new NotificationPrefsLoadCallback(this, builder), true);
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        // Category, subcategory and name only; the two middle slots are left null.
        return new PageTrackingInfo("area-privada", "notificaciones", (String)null, (String)null).setName("area-privada.notificaciones");
    }
}
