/*
 * Click listener that asks ApiClient to load returns for the refund detail screen. It passes a
 * null voucher and a RefundListCallback bound to this listener.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.refund.MerchantRefundDetailActivity;

public class LoadRefundsClickListener implements View.OnClickListener {

    final MerchantRefundDetailActivity activity;

    ScreenActivity context;

    public LoadRefundsClickListener(MerchantRefundDetailActivity activity) {
        this.activity = activity;
        // The activity also serves as the ScreenActivity passed to ApiClient.
        this.context = activity;
    }

    @Override
    public void onClick(View v) {

        ApiClient.loadReturns(context, (Voucher)null, new RefundListCallback(this));

    }
}
