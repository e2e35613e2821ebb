/*
 * Item click handler for the refund list. Tapping a voucher opens the refund detail activity for
 * that voucher.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.refund.MerchantRefundDetailActivity;
import com.veldadex.oferplan.ui.refund.MerchantRefundListActivity;

public class RefundItemClickListener implements ItemViewBinder.ItemClickListener<Voucher> {
    final MerchantRefundListActivity activity;

    public RefundItemClickListener(MerchantRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Voucher item, View view) {
        // The value 1 is passed unchanged to start, together with the tapped voucher.
        MerchantRefundDetailActivity.start(activity, 1, item);
    }
}
