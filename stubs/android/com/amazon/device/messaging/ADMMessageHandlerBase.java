// Stand-in for Amazon Device Messaging (ADM): the intent service base for ADM intents. A
// message (com.amazon.device.messaging.intent.RECEIVE) goes to onMessage; a registration result
// (com.amazon.device.messaging.intent.REGISTRATION) goes to onRegistered, onUnregistered or
// onRegistrationError by its extras. The hooks do nothing unless a subclass overrides them.
package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Intent;

public abstract class ADMMessageHandlerBase extends IntentService {

    private static final String ACTION_RECEIVE = "com.amazon.device.messaging.intent.RECEIVE";
    private static final String ACTION_REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";

    protected ADMMessageHandlerBase(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(intent);
        } else if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String registrationId = intent.getStringExtra("registration_id");
            String unregistered = intent.getStringExtra("unregistered");
            if (registrationId != null) {
                onRegistered(registrationId);
            } else if (unregistered != null) {
                onUnregistered(unregistered);
            } else {
                onRegistrationError(intent.getStringExtra("error"));
            }
        }
    }

    protected void onMessage(Intent intent) {
    }

    protected void onRegistered(String registrationId) {
    }

    protected void onUnregistered(String registrationId) {
    }

    protected void onRegistrationError(String errorId) {
    }
}
