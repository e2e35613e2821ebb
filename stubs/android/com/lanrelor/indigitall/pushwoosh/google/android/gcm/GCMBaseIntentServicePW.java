// Stand-in for the GCM client library's intent service base (as bundled in the Indigitall /
// Pushwoosh SDK). It takes the intents GCMBroadcastReceiver forwards: a received message
// (com.google.android.c2dm.intent.RECEIVE) goes to a(Context, Intent), whose default passes it
// on to onMessage2; a registration result (com.google.android.c2dm.intent.REGISTRATION) goes to
// onRegistered, onUnregistered or onError by its extras.
package com.lanrelor.indigitall.pushwoosh.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentServicePW extends IntentService {

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    protected GCMBaseIntentServicePW() {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            a(context, intent);
        } else if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String registrationId = intent.getStringExtra("registration_id");
            String unregistered = intent.getStringExtra("unregistered");
            String error = intent.getStringExtra("error");
            if (registrationId != null) {
                onRegistered(context, registrationId);
            } else if (unregistered != null) {
                onUnregistered(context, unregistered);
            } else {
                onError(context, error);
            }
        }
    }

    /** A push message arrived. */
    protected void a(Context context, Intent intent) {
        onMessage2(context, intent);
    }

    protected abstract void onMessage2(Context context, Intent intent);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onError(Context context, String errorId);
}
