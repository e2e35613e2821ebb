package com.lanrelor.indigitall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanrelor.indigitall.pushwoosh.google.android.gcm.GCMBaseIntentServicePW;

import unnamed.ErrorHandler;
import unnamed.PushDataException;
import unnamed.PushManager;

/**
 * Servicio de gestion de mensajes GCM de indigitall
 * 
 */
public class GCMIntentService extends GCMBaseIntentServicePW {

	/**
	 * Etiqueta de identificación en logs 
	 */
	private final static String logTag = GCMIntentService.class.getName();

	/**
	 * Pushes arrive here through onMessage2; other message types are left to the base class.
	 */
	@Override
	public void onMessage2(Context context, Intent intent) {
		
		Log.i(logTag, "onMessage");
		Bundle extras = intent.getExtras();
        // Logs every extra as a string; extras whose values are not strings log as null.
        for (String key : extras.keySet()) {
            Log.d(logTag, String.format("onMessage: %s=%s", key, extras.getString(key)));
        }
        // Only intents that PushManager recognises as push data are handed on; a PushDataException
        // is printed and the message dropped, so the service keeps running.
        if(PushManager.hasPushData(intent)) {
            try {
                PushManager.handleIntent(context, intent);
            } catch (PushDataException e) {
                e.printStackTrace();
            }
        }
	}

	/**
	 * @param context Contexto
	 * @param errorId Id de error a tratar  
	 */
	@Override
	protected void onError(final Context context, final String errorId) {
		Log.i(logTag, "onError");
		ErrorHandler.handleError(context, errorId);
	}

	/**
	 * @param context Contexto 
	 * @param registrationId Id de registro de indigitall
	 */
	@Override
	protected void onRegistered(final Context context,
			final String registrationId) {
		Log.i(logTag, "onRegistered");
		PushManager.saveRegistrationId(context, registrationId);	
	}

	/**
	 * @param context Contexto 
	 * @param registrationId Id de registro de indigitall
	 */
	@Override
	protected void onUnregistered(final Context context,
			final String registrationId) {
		Log.i(logTag, "onUnregistered");
		PushManager.sendAction(context, registrationId);
	}

}
