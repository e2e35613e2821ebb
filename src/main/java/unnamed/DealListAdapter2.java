package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.heraldo.R;

/**
 * Pull-to-refresh list of Deal rows: each row is inflated from deal_cell and filled by a fresh
 * DealCellHolder. Swipe-dismissal asks the server to drop the deal, and DeleteDealCallback takes
 * the row out afterwards.
 */
public class DealListAdapter2 extends PullToRefreshListController<Deal> {
    public DealListAdapter2(PullToRefreshListView listView) {
        super(listView);
    }

    @Override
    public View createView(int viewType, Deal data, ViewGroup root) {
        // attachToRoot is false so the list, not the inflater, adds the row to the parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.deal_cell, root, false);
    }

    @Override
    public void bindView(View view, Deal data) {
        // A new holder is built on every bind, so its sections are looked up again each time.
        new DealCellHolder(view).bindDeal(data);
    }

    @Override
    public void onItemClick(Deal data, View view) {
        super.onItemClick(data, view);
    }

    @Override
    protected boolean canDismiss(int position) {
        // Positions without an item, where getItem3 returns null, cannot be dismissed.
        return getItem3(position) != null;
    }

    /**
     * The row leaves the list only after the server call succeeds, inside DeleteDealCallback. The
     * context must be an ScreenActivity.
     */
    @Override
    protected void removeItem(int position) {
        Deal deal = getItem3(position);
        ScreenActivity context = (ScreenActivity) getContext();
        ApiClient.removeFromMyFlex(context, deal, new DeleteDealCallback(this, deal, context));
    }
}
