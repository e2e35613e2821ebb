/*
 * Connects a ListView to an item adapter and a swipe-to-dismiss listener, and routes everything
 * back to this controller. The constructor installs a ListAdapterAdapter that asks this controller
 * to create and bind each row, and an item-click listener that calls onItemClick. It also installs
 * a SwipeTouchListener whose dismissals end in removeItem. Subclasses opt into behaviour by
 * overriding isEnabled, isChecked and canDismiss, which default to enabled, unchecked and not
 * dismissible, so swiping does nothing until canDismiss is overridden.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public abstract class AbstractListController<T> implements ItemViewBinder<T> {

	protected final ListView listView;

	private boolean pending;

	/**
	 * Last position passed to scrollToPosition, or -1 until a row has been scrolled to.
	 */
	int selectedPosition;

	public AbstractListController(ListView listView) {
		this.selectedPosition = -1;
		this.pending = false;
		this.listView = listView;
		Context context = listView.getContext();
		ItemArrayAdapter<T> adapter = new ListAdapterAdapter(this,
				context);
		this.setItemAdapter(adapter);
		// One SwipeTouchListener serves as the touch listener and also supplies the scroll
		// listener, so scrolling the list can pause the start of new swipes.
		listView.setOnItemClickListener(new ItemClickListener2(this));
		SwipeTouchListener swipeListener = new SwipeTouchListener(listView,
				new SwipeDismissCallback2(this));
		listView.setOnTouchListener(swipeListener);
		listView.setOnScrollListener(swipeListener.createScrollListener());
	}

	public Context getContext() {
		return listView.getContext();
	}

	@SuppressWarnings("unchecked")
	public T getItem2(int position) {
		// Negative positions return null without asking the list.
		if (position >= 0)
			return (T) listView.getItemAtPosition(position);
		return null;
	}

	public void onItemClick(T item, View view) {
	}

	protected boolean isEnabled(T item) {
		return true;
	}

	@SuppressWarnings("unchecked")
	public ItemArrayAdapter<T> getBaseAdapter() {
		// A ListView may wrap the adapter it was given, for example when it has headers or
		// footers, so wrappers are peeled off until the adapter passed to setItemAdapter is
		// reached.
		ListAdapter adapter = listView.getAdapter();
		while (adapter instanceof WrapperListAdapter) {
			adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
		}
		// If the innermost adapter is not an ItemArrayAdapter, this cast throws
		// ClassCastException.
		ItemArrayAdapter<T> adapterT = (ItemArrayAdapter<T>) adapter;
		return adapterT;
	}

	protected boolean canDismiss(int position) {
		return false;
	}

	protected boolean isChecked(T item) {
		return false;
	}

	public int getPosition2(T item) {
		return getBaseAdapter().getPosition(item);
	}

	protected void removeItem(int position) {
		// The item is looked up by position and then removed as an object, and
		// notifyDataSetChanged makes the list redraw without it.
		getBaseAdapter().remove(getBaseAdapter().getItem(position));
		getBaseAdapter().notifyDataSetChanged();
	}

	public void scrollToPosition(int position) {
		selectedPosition = position;
		// The row is placed a quarter of the list's height below the top; for a list 800 px high,
		// the row's top lands 200 px down.
		listView.setSelectionFromTop(position, (int)(listView.getHeight() * 0.25F));
	}

	public void selectItem(T item) {
		scrollToPosition(getPosition2(item));
	}

	@Override
	public void setItemAdapter(ItemArrayAdapter<T> adapter) {
		listView.setAdapter(adapter);
	}

}
