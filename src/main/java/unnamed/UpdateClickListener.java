package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Sí" on the update dialog: opens this app's page in Google Play, then closes the activity with
 * the "kill" intent, as ExitOnClickListener does.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
   final ErrorDialogListener owner;
   final Activity activity;

   UpdateClickListener(final ErrorDialogListener owner, final Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
      activity.setResult(Activity.RESULT_CANCELED, new Intent("kill"));
      activity.finish();
   }
}
