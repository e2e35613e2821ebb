package unnamed;

import android.content.DialogInterface;

import com.lanrelor.indigitall.IndigitallActivity;

public class ErrorDialogListener implements DialogInterface.OnClickListener {
        
        final IndigitallActivity activity;

        public ErrorDialogListener(IndigitallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // On error, dismisses the dialog and closes the activity without sending anything.
            dialog.dismiss();
            activity.finish();
        }
    }
