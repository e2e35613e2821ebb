/*
 * Dialog button handler that dismisses the dialog, then finishes the stored activity; it does the
 * same for every button that triggers it.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrelor.indigitall.IndigitallActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
        
        final IndigitallActivity activity;

        public DismissDialogListener(IndigitallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            activity.finish();
        }

    }
