/*
 * Click handler that, on any click of the view it is set on, asks the capture activity to return
 * its result.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.barcode.OpfBarcodeCaptureActivity;

public class BarcodeClickListener implements View.OnClickListener {

    final OpfBarcodeCaptureActivity activity;

    public BarcodeClickListener(OpfBarcodeCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.returnResult();
    }
}
