/*
 * Dialog button handler that passes the stored push to the action service, then dismisses the
 * dialog and finishes the hosting activity. The activity and the push are fixed at construction
 * and are read only in onClick.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrelor.indigitall.IndigitallActivity;
import com.lanrelor.indigitall.modelo.IndigitallPush;
import com.lanrelor.indigitall.service.ActionIndigitallPushIS;

public class ActionPushDialogListener implements DialogInterface.OnClickListener {
        
        final IndigitallActivity activity;
        final IndigitallPush push;

        public ActionPushDialogListener(IndigitallActivity activity, IndigitallPush push) {
            this.activity = activity;
            this.push = push;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(activity, ActionIndigitallPushIS.class);
            intent.putExtra(IndigitallPush.class.getName(), push);
            // The "Action" extra is always false here. The push travels under its class name as
            // the key.
            intent.putExtra("Action", false);
            activity.startService(intent);
            dialog.dismiss();
            activity.finish();
        }

    }
