/*
 * Builds an IntentFilter that matches seven response actions, so one receiver can take the replies
 * to device checks, disabling and enabling the device, and tag queries, subscriptions and
 * unsubscriptions.
 */
package com.lanrelor.indigitall.helper;

import android.content.IntentFilter;

/**
 * Filtros para broadcast de indigitall
 * 
 */
public class IndigitallResponseIntentFilter extends IntentFilter {

	/**
	* Constructor de filtro IndigitallResponseIntentFilter
	*/
	public IndigitallResponseIntentFilter() {
		addAction("com.lanrelor.indigitall.CHECK_DISABLED_RESPONSE");
		addAction("com.lanrelor.indigitall.DISABLE_DEVICE_RESPONSE");
		addAction("com.lanrelor.indigitall.ENABLE_DEVICE_RESPONSE");
		addAction("com.lanrelor.indigitall.GET_ALL_TAGS_RESPONSE");
		addAction("com.lanrelor.indigitall.GET_SUBSCRIPTIONS_RESPONSE");
		addAction("com.lanrelor.indigitall.SUBSCRIBE_TAG_RESPONSE");
		addAction("com.lanrelor.indigitall.UNSUBSCRIBE_TAG_RESPONSE");
	}

}
