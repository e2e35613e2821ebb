/*
 * Dialog click handler that ends the activity with RESULT_CANCELED and an Intent whose action is
 * "kill", whichever button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ExitOkClickListener implements DialogInterface.OnClickListener {
   final ErrorDialogListener owner;
   final Activity activity;

   ExitOkClickListener(final ErrorDialogListener owner, final Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The result is set before finish so that it is delivered with the activity's close.
      activity.setResult(Activity.RESULT_CANCELED, new Intent("kill"));
      activity.finish();
   }
}
