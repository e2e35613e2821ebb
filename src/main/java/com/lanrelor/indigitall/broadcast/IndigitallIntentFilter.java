/*
 * Builds an IntentFilter matching four broadcasts: server registration finished or failed, and
 * Google Play services unavailable or available.
 */
package com.lanrelor.indigitall.broadcast;

import android.content.IntentFilter;

/**
 * Filtros para broadcast de indigitall
 * 
 */
public class IndigitallIntentFilter extends IntentFilter {

	/**
	* Constructor de filtro IndigitallIntentFilter
	*/
	public IndigitallIntentFilter() {
		addAction("com.lanrelor.s2me.REGISTER_IN_SERVER_FINISHED");
		addAction("com.lanrelor.s2me.REGISTER_IN_SERVER_FAIL");
		addAction("com.lanrelor.s2me.GOOGLE_PLAY_SERVICES_UNAVIABLE");
		addAction("com.lanrelor.s2me.GOOGLE_PLAY_SERVICES_AVAILABLE");
	}

}
