// The push library's own GCM registration, which PushManager calls: register() asks
// GoogleCloudMessaging for an id and hands it to the app's GCM intent service as a GCM
// registration result arrives; checkRegistration() warns when no GCM receiver is declared;
// handle() opens the app for a tapped push.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lanrelor.indigitall.broadcast.GCMBroadcastReceiver;

import java.io.IOException;
import java.util.List;

public class PushRegistration {

    private static Logger LOG = new Logger(PushRegistration.class.getName());

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    private final Context context;
    private String appId;
    private String senderId;

    public PushRegistration(Context context) {
        this.context = context;
    }

    public PushRegistration(Context context, String appId, String senderId) {
        this.context = context;
        this.appId = appId;
        this.senderId = senderId;
    }

    /**
     * Registers with GCM for the sender id; the result goes to the GCM intent service
     * (onRegistered or onError).
     */
    public void register(Context context) {
        LOG.info("Register app " + appId + " sender " + senderId);
        Intent result = new Intent(ACTION_REGISTRATION);
        result.setPackage(context.getPackageName());
        try {
            result.putExtra("registration_id", GoogleCloudMessaging.getInstance(context).register(senderId));
        } catch (IOException | IllegalArgumentException e) {
            result.putExtra("error", e.getMessage() != null ? e.getMessage() : "SERVICE_NOT_AVAILABLE");
        }
        new GCMBroadcastReceiver().onReceive(context, result);
    }

    /**
     * Warns when the app declares no receiver for GCM messages.
     */
    public static void checkRegistration(Context context) {
        Intent receive = new Intent(ACTION_RECEIVE);
        receive.setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(receive, 0);
        if (receivers == null || receivers.isEmpty()) {
            LOG.warn("No GCM receiver declared for " + context.getPackageName());
        }
    }

    /**
     * Opens the app's main class (or its launcher activity) with the extras of the push that
     * started the activity.
     */
    public void handle(Activity activity) {
        Intent pushIntent = activity.getIntent();
        String className = PreferencesManager.getInstance(activity).getString("indigitall_main_class_name", "");
        Intent open = null;
        if (className.length() > 0) {
            open = new Intent();
            open.setClassName(activity, className);
        } else {
            open = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        }
        if (open == null) {
            LOG.warn("No activity to open the push");
            return;
        }
        if (pushIntent != null && pushIntent.getExtras() != null) {
            open.putExtras(pushIntent.getExtras());
        }
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(open);
    }
}
