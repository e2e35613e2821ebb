package com.lanrelor.indigitall.pushwoosh.arellomobile.android.push;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.amazon.device.messaging.ADMMessageReceiver;

/**
 * Servicio de mensajes ADM
 * 
 */
public class PushAmazonIntentService extends ADMMessageHandlerBase {

	/**
	* Constructor de PushAmazonIntentService
	*
	*/
	public PushAmazonIntentService() {
		// The class name serves as the service name passed to the ADM handler base.
		super(PushAmazonIntentService.class.getName());
	}

	/**
 	* MessageAlertReceiver
 	* Receptor de mensajes ADM
 	* 
 	*/
	public static class MessageAlertReceiver extends ADMMessageReceiver {

		/**
		 * Constructor de MessageAlertReceiver
		 */
		public MessageAlertReceiver() {
			// Nested twin of the top-level receiver; its binary name is
			// PushAmazonIntentService$MessageAlertReceiver.
			super(PushAmazonIntentService.class);
		}

	}

}
