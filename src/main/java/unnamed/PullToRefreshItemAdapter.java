/*
 * Adapter whose rows are created by the PullToRefreshItemListView. createView goes through
 * createItemView, so a subclass can override createItemView to supply its own ItemView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.android.library.ui.item.ItemView;
import com.fs.android.library.ui.item.list.PullToRefreshItemListView;

public class PullToRefreshItemAdapter extends ItemArrayAdapter {
	final PullToRefreshItemListView listView;

	public PullToRefreshItemAdapter(PullToRefreshItemListView paramPullToRefreshItemListView, Context paramContext) {
		super(paramContext);
		listView = paramPullToRefreshItemListView;
	}

	@Override
	protected View createView(int paramInt, Object paramObject, ViewGroup paramViewGroup) {
		View localView = createItemView(paramInt, paramObject, paramViewGroup);
		return localView;
	}

	protected ItemView createItemView(int paramInt, Object paramObject, ViewGroup paramViewGroup) {
		ItemView localItemView = listView.createItemView(paramInt, paramObject, paramViewGroup);
		return localItemView;
	}
}
