/*
 * Dialog button handler that starts the activity's media player, builds a new dialog from the
 * stored builder, stores that dialog on the activity and shows it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanrelor.indigitall.IndigitallActivity;

public class ShowDialogListener implements DialogInterface.OnClickListener {
    	
        final IndigitallActivity activity;
        final AlertDialog.Builder builder;

        public ShowDialogListener(IndigitallActivity activity, AlertDialog.Builder builder) {
            this.activity = activity;
            this.builder = builder;
        }
    	
		@Override
		public void onClick(DialogInterface dialog, int which) {
			IndigitallActivity.getMediaPlayer(activity).start();
    		IndigitallActivity.setDialog(activity, builder.create());
    		// The dialog shown is the one read back through getDialog. The clicked dialog is not
    		// dismissed here.
    		IndigitallActivity.getDialog(activity).show();
		}
    	
	}
