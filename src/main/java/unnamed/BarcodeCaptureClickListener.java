/*
 * Click listener that makes the given barcode capture activity return its result whenever the view
 * is tapped.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.barcode.OpfBarcodeCaptureActivity;

public class BarcodeCaptureClickListener implements View.OnClickListener {
   final OpfBarcodeCaptureActivity activity;

   public BarcodeCaptureClickListener(final OpfBarcodeCaptureActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      activity.returnResult();
   }
}
