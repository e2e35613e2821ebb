/*
 * Dialog button handler that works like the plain push listener, but also forwards a file path
 * from the hosting activity's launch intent to the action service. It then dismisses the dialog
 * and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrelor.indigitall.IndigitallActivity;
import com.lanrelor.indigitall.modelo.IndigitallPush;
import com.lanrelor.indigitall.service.ActionIndigitallPushIS;

import java.io.File;

public class ActionPushFileListener implements DialogInterface.OnClickListener {
        
        final IndigitallActivity activity;
        final IndigitallPush push;

        public ActionPushFileListener(IndigitallActivity activity, IndigitallPush push) {
            this.activity = activity;
            this.push = push;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(activity, ActionIndigitallPushIS.class);
            intent.putExtra(IndigitallPush.class.getName(), push);
            // The path is read from the activity's own intent under the File class name and passed
            // on under the same key. If that extra is absent, the forwarded value is null.
            intent.putExtra(File.class.getName(),
            		activity.getIntent().getStringExtra(File.class.getName()));
            
            intent.putExtra("Action", false);
            activity.startService(intent);
            dialog.dismiss();
            activity.finish();
        }

    }
