/*
 * Adds no behaviour: every callback comes from the library receiver it extends.
 */
package com.veldadex.oferplan.gcm;

import com.lanrelor.indigitall.broadcast.GCMBroadcastReceiver;

public class OpfGcmBroadcastReceiver extends GCMBroadcastReceiver {

}
