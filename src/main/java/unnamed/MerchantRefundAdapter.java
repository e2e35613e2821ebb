/*
 * List controller for a pull-to-refresh list of refund vouchers. Each row is inflated from the
 * refund cell layout and filled by a RefundViewHolder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.heraldo.R;

public class MerchantRefundAdapter extends PullToRefreshListController<Voucher> {
    public MerchantRefundAdapter(PullToRefreshListView listView) {
        super(listView);
    }

    @Override
    public View createView(int position, Voucher item, ViewGroup parent) {
        // The row is inflated without being attached to the parent, because the list attaches it
        // itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.merchant_refund_cell, parent, false);
    }

    @Override
    public void bindView(View view, Voucher item) {
        // The voucher is stored as the row's tag, so code that holds only the view can still get
        // its item.
        view.setTag(item);
        // A new holder is created on every bind and looks up the row's views again.
        RefundViewHolder holder = new RefundViewHolder(view);
        holder.bind(item);
    }

    @Override
    public void onItemClick(Voucher item, View view) {
        super.onItemClick(item, view);
    }


}
