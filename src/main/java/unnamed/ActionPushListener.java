/*
 * Dialog button handler that starts the action service with the stored push and the "Action" flag
 * set to false. It then dismisses the dialog and finishes the hosting activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrelor.indigitall.IndigitallActivity;
import com.lanrelor.indigitall.modelo.IndigitallPush;
import com.lanrelor.indigitall.service.ActionIndigitallPushIS;

public class ActionPushListener implements DialogInterface.OnClickListener {
        
        final IndigitallActivity activity;
        final IndigitallPush push;

        public ActionPushListener(IndigitallActivity activity, IndigitallPush push) {
            this.activity = activity;
            this.push = push;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(activity, ActionIndigitallPushIS.class);
            // The push goes in under its class name as the extra key, the same key the other push
            // listeners and handlePush use.
            intent.putExtra(IndigitallPush.class.getName(), push);
            intent.putExtra("Action", false);
            activity.startService(intent);
            dialog.dismiss();
            activity.finish();
        }

    }
