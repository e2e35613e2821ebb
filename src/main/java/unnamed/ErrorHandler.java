package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Handles GCM errors: logs them and reports a failed registration to the app.
 */
public class ErrorHandler {

    private static Logger LOG = new Logger(ErrorHandler.class.getName());

    public static void handleError(Context context, String errorId) {
        LOG.error("GCM error: " + errorId);
        Intent resultIntent = new Intent("com.lanrelor.s2me.REGISTER_IN_SERVER_FAIL");
        resultIntent.putExtra("com.lanrelor.s2me.MESSAGE", errorId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(resultIntent);
    }
}
