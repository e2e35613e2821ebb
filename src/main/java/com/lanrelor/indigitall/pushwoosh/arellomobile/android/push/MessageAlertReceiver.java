package com.lanrelor.indigitall.pushwoosh.arellomobile.android.push;

import com.amazon.device.messaging.ADMMessageReceiver;

/**
 * Receptor de mensajes ADM
 * 
 */
public class MessageAlertReceiver extends ADMMessageReceiver {
	
	/**
	* Constructor de MessageAlertReceiver
	*/
	public MessageAlertReceiver() {
		// Routes received ADM intents to PushAmazonIntentService, like the nested receiver
		// declared there.
		super(PushAmazonIntentService.class);
	}

}
