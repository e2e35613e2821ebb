package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app about registration events with broadcasts limited to its own package
 * (RegisterBroadcastReceiver subclasses receive them).
 */
public class ActionSender {

    private static Logger LOG = new Logger(ActionSender.class.getName());

    /**
     * The device was registered with the push server under pushId.
     */
    public static void onRegistered(Context context, String pushId) {
        LOG.info("Registered: " + pushId);
        Intent intent = new Intent(context.getPackageName() + ".REGISTER_BROADCAST_ACTION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("registration_id", pushId);
        context.sendBroadcast(intent);
    }

    /**
     * Sends an action with its cookie (the unregistered id when GCM unregisters the device).
     */
    public static void sendAction(Context context, String cookie) {
        LOG.info("Action: " + cookie);
        Intent intent = new Intent(context.getPackageName() + ".ACTION_BROADCAST_ACTION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cookie", cookie);
        context.sendBroadcast(intent);
    }
}
