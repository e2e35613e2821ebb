/*
 * Dialog click handler that, for any button, closes the activity with RESULT_CANCELED and an
 * Intent carrying the action "kill".
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ExitOnClickListener implements DialogInterface.OnClickListener {
   final ErrorDialogListener owner;
   final Activity activity;

   ExitOnClickListener(final ErrorDialogListener owner, final Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // setResult must come before finish, or the result would not reach the caller.
      activity.setResult(Activity.RESULT_CANCELED, new Intent("kill"));
      activity.finish();
   }
}
