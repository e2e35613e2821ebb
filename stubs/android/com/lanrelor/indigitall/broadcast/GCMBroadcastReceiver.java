// Stand-in for the GCM client library's broadcast receiver (as bundled in the Indigitall SDK).
// It forwards each GCM intent it receives, unchanged, to the app's GCM intent service.
package com.lanrelor.indigitall.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.lanrelor.indigitall.pushwoosh.google.android.gcm.GCMBaseIntentServicePW;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    private static final String DEFAULT_SERVICE = "com.lanrelor.indigitall.GCMIntentService";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent forward = new Intent(intent);
        forward.setClassName(context, getGCMIntentServiceClassName(context));
        context.startService(forward);
    }

    /**
     * The service to hand intents to: the first service in the app's manifest that is a
     * GCMBaseIntentServicePW, else the Indigitall GCMIntentService.
     */
    protected String getGCMIntentServiceClassName(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    if (isGcmService(service.name)) {
                        return service.name;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall through to the default
        }
        return DEFAULT_SERVICE;
    }

    private static boolean isGcmService(String className) {
        try {
            return GCMBaseIntentServicePW.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
