/*
 * Click listener that closes the refund detail activity it was built with, by calling finish on
 * it, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.refund.MerchantRefundDetailActivity;

public class FinishOnClickListener implements View.OnClickListener {

    final MerchantRefundDetailActivity activity;

    public FinishOnClickListener(MerchantRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }
}
