// Stand-in for Google Cloud Messaging (play-services-gcm): registration without a server.
// register() returns an id made from the app package and the sender ids, kept in
// SharedPreferences so it stays the same for this install until unregister().
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static final String PREFS = "com.google.android.gms.gcm.registration";
    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new GoogleCloudMessaging(app != null ? app : context);
        }
        return instance;
    }

    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("no sender id");
        }
        String senders = String.join(",", senderIds);
        SharedPreferences prefs = prefs();
        String id = prefs.getString(senders, null);
        if (id == null) {
            id = context.getPackageName() + ":" + senders + ":" + UUID.randomUUID();
            prefs.edit().putString(senders, id).apply();
        }
        return id;
    }

    public synchronized void unregister() throws IOException {
        prefs().edit().clear().apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
