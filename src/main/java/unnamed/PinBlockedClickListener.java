/*
 * Dialog click handler that, only when the owner's finishOnError flag is set, finishes the
 * activity with RESULT_OK and an Intent whose action is "pinBlocked"; otherwise the activity stays
 * open.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class PinBlockedClickListener implements DialogInterface.OnClickListener {
   final ErrorDialogListener owner;
   final Activity activity;

   PinBlockedClickListener(final ErrorDialogListener owner, final Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if (owner.finishOnError) {
         Intent i = new Intent();
         i.setAction("pinBlocked");
         activity.setResult(Activity.RESULT_OK, i);
         activity.finish();
      }
   }
}
