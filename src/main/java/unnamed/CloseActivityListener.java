/*
 * Dialog button handler that closes both the clicked dialog and the activity stored at
 * construction, in that order, ignoring the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrelor.indigitall.IndigitallActivity;

public class CloseActivityListener implements DialogInterface.OnClickListener {
        
        final IndigitallActivity activity;

        public CloseActivityListener(IndigitallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            activity.finish();
        }

    }
