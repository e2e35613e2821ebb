/*
 * Dialog button handler that dismisses the dialog and then finishes the activity given at
 * construction, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrelor.indigitall.IndigitallActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
        
        final IndigitallActivity activity;

        public CancelDialogListener(IndigitallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            activity.finish();
        }

    }
