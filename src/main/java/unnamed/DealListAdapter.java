/*
 * Adapts deals to a pull-to-refresh list: createView inflates one deal cell per row, and bindView
 * fills it through a DealViewHolder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.heraldo.R;

public class DealListAdapter extends PullToRefreshListController<Deal> {

    ////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////

    public DealListAdapter(PullToRefreshListView listView) {
        super(listView);
    }

    ////////////////////////////////////////////////////////////////////////////
    // PullToRefreshListController
    ////////////////////////////////////////////////////////////////////////////

    @Override
    public void bindView(View view, Deal item) {
        // A new holder is made on every bind with both flags false. The price section therefore
        // uses the plain image view and loads the deal's image URLs asynchronously.
        DealViewHolder holder = new DealViewHolder(view, false, false);
        holder.bindDeal(item);
    }

    @Override
    public View createView(int groupPosition, Deal item, ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is false so the list itself adds the row; root only supplies the layout
        // parameters.
        final View view = inflater.inflate(R.layout.deal_cell, root, false);

        return view;
    }

    @Override
    public void onItemClick(Deal item, View view) {
        super.onItemClick(item, view);
    }

}
