/*
 * Looks up the clicked item through the AdapterView, which keeps position and item consistent, and
 * passes it with the clicked view to PullToRefreshItemListView.onItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fs.android.library.ui.item.list.PullToRefreshItemListView;

public class PullToRefreshItemClickListener implements AdapterView.OnItemClickListener {
	final PullToRefreshItemListView listView;

	public PullToRefreshItemClickListener(PullToRefreshItemListView paramPullToRefreshItemListView) {
		listView = paramPullToRefreshItemListView;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		Object localObject = paramAdapterView.getItemAtPosition(paramInt);
		listView.onItemClick(localObject, paramView);
	}
}
