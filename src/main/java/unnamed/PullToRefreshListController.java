/*
 * Does for a PullToRefreshListView what AbstractListController does for a plain ListView. The
 * adapter is set through the pull-to-refresh view, while the click, touch and scroll listeners go
 * on the inner ListView from getListView. Clicks are forwarded to an optional ItemClickListener.
 * setRefreshListener makes pulls call a RefreshCallback on the main thread. refresh() must be
 * called once loading has finished, to end the pull-to-refresh state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class PullToRefreshListController<T> implements ItemViewBinder<T> {

	private boolean pending;
	/**
	 * Optional receiver of item clicks; while it is null, clicks are ignored.
	 */
	protected ItemViewBinder.ItemClickListener<T> listener;
	protected PullToRefreshListView pullToRefreshListView;

	public PullToRefreshListController(PullToRefreshListView listView) {
		this.pending = false;
		this.pullToRefreshListView = listView;
		Context context = listView.getContext();
		ItemArrayAdapter<T> adapter = new PullToRefreshAdapter(this,
				context);
		this.setItemAdapter(adapter);
		// Listeners go on the inner ListView, because that view receives the row touches and
		// clicks.
		getListView().setOnItemClickListener(new PullToRefreshItemClickListener2(this));
		SwipeTouchListener swipeListener = new SwipeTouchListener(getListView(),
				new PullToRefreshDismissCallback2(this));
		getListView().setOnTouchListener(swipeListener);
		getListView().setOnScrollListener(swipeListener.createScrollListener());
	}

	public Context getContext() {
		return pullToRefreshListView.getContext();
	}

	@Override
	public abstract View createView(int position, T item, ViewGroup parentView);

	@SuppressWarnings("unchecked")
	public T getItem3(int paramInt) {
		return (T) getListView().getItemAtPosition(paramInt);
	}

	public void onItemClick(T item, View view) {
		if (listener != null)
			listener.onItemClick(item, view);
	}

	public void setRefreshListener(RefreshCallback l) {
		// The callback is wrapped so that each pull posts its onRefresh to the main looper instead
		// of calling it from inside the library.
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshRefreshListener2(this, l));
	}

	public void setListener(ItemViewBinder.ItemClickListener<T> listener) {
		this.listener = listener;
	}

	public ListView getListView() {
		// The refreshable view is the ListView inside the pull-to-refresh container.
		return (ListView) pullToRefreshListView.getRefreshableView();
	}

	protected boolean canDismiss(int position) {
		return false;
	}

	public ListAdapter getAdapter2() {
		return getListView().getAdapter();
	}

	protected void removeItem(int position) {
		getBaseAdapter().remove(getBaseAdapter().getItem(position));
		getBaseAdapter().notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	public ItemArrayAdapter<T> getBaseAdapter() {
		ListAdapter adapter = getAdapter2();
		// Wrapper adapters are peeled off until the ItemArrayAdapter given to setItemAdapter is
		// reached; any other innermost type makes the cast below throw.
		while (adapter instanceof WrapperListAdapter) {
			adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
		}
		ItemArrayAdapter<T> adapterT = (ItemArrayAdapter<T>) adapter;
		return adapterT;
	}

	public final void refresh() {
		// Only tells the pull-to-refresh view that the refresh is complete; it does not reload any
		// data.
		pullToRefreshListView.onRefreshComplete();
	}

	@Override
	public void setItemAdapter(ItemArrayAdapter<T> adapter) {
		pullToRefreshListView.setAdapter(adapter);
	}

}
