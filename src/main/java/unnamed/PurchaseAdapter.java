package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.heraldo.R;

/**
 * Adapter for CouponDetail rows; cell clicks are passed to the PurchaseClickListener given through
 * setListener.
 */
public class PurchaseAdapter extends PullToRefreshListController<CouponDetail> {

    public interface PurchaseClickListener {
        void onPurchaseClick(CouponDetail purchase);
    }

    PurchaseClickListener listener;

    public PurchaseAdapter(PullToRefreshListView listView) {
        super(listView);
    }

    @Override
    public View createView(int position, CouponDetail item, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.purchase_cell, parent, false);
    }

    @Override
    public void bindView(View view, CouponDetail item) {
        view.setTag(item);
        // A new holder and click listener are made on every bind, so a reused cell's listener
        // carries the CouponDetail bound last.
        PurchaseViewHolder holder = new PurchaseViewHolder(view, new PurchaseCellClickListener(this, item));
        holder.bindData(item);
    }

    @Override
    public void onItemClick(CouponDetail item, View view) {
        super.onItemClick(item, view);
    }

    public void setListener(PurchaseClickListener listener) {
        this.listener = listener;
    }
}
