/*
 * ArrayAdapter that adds optional filtering, a size cap, a fallback item for empty input, sorting
 * and an empty-view label. The bulk methods switch off per-change notification, change the list,
 * then notify once and update the label. getView reuses a recycled ItemView only when it already
 * shows the same item, and bindView pushes items into ItemView rows; subclasses replace createView
 * to build their own rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fs.android.library.ui.item.ItemView;

import java.util.Comparator;
import java.util.List;

public class ItemArrayAdapter<T> extends ArrayAdapter<T> {

	private ItemFilter<T> filter;
	private int maxCount = Integer.MAX_VALUE; // -1=UNLIMITED
	private T defaultItem;
	private TextView emptyView;
	private Comparator<T> comparator;

	public ItemArrayAdapter(Context context) {
		super(context, -1);
	}

	public ItemArrayAdapter(Context context, int rowLayoutRes, List<T> list) {
		super(context, rowLayoutRes, list);
	}

	/**
	 * The default row comes from ArrayAdapter's own inflation of the resource given to the
	 * constructor, with no view to recycle.
	 */
	protected View createView(int position, T item, ViewGroup viewGroup) {
		return super.getView(position, null, viewGroup);
	}

	protected void updateEmptyView() {
		if (emptyView != null) {
			if (getCount() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	/**
	 * Does nothing for views that aren't ItemViews or that already hold this exact item; a failing
	 * setItem is reported through Logger2 and not rethrown.
	 */
	protected void bindView(View view, T item) {
		if (view instanceof ItemView) {
			ItemView itemView = (ItemView) view;
			if (itemView.getItem() != item) {

				try {
					itemView.setItem(item);
					// Checks that setItem kept the reference it was given.
					if (item != itemView.getItem()) {
						Logger2.wtf(getAdapterName(), "item!=itemView.getItem()");
					}
				} catch (Exception e) {
					Logger2.e2(getAdapterName(), "Cannot populate view", e);
				}
			}
		}
	}

	public void setEmptyView(TextView emptyView) {
		this.emptyView = emptyView;
		this.emptyView.setVisibility(View.GONE);
	}

	public void setDefaultItem(T defaultItem) {
		this.defaultItem = defaultItem;
	}

	/**
	 * Example: with maxCount 2 and a filter accepting all, input [a, b, c] gives [a, b]; empty
	 * input with a default item gives [default].
	 */
	public synchronized void setItems(List<T> friendlyGroups) {
		setNotifyOnChange(false);
		clear();
		for (T item : friendlyGroups) {
			if (filter == null || filter.accept(item)) {
				add(item);
			}
		}
		// The default item is added only when nothing passed the filter, and it is checked after
		// filtering.
		if (this.defaultItem != null && isEmpty()) {
			add(defaultItem);
		}

		if (this.comparator != null) {
			sort(this.comparator);
		}

		notifyDataSetChanged();
		updateEmptyView();
	}

	public void setFilter(ItemFilter< T> filter) {
		this.filter = filter;
	}

	@Override
	public synchronized void add(T object) {
		// A negative maxCount lifts the cap; otherwise an add beyond maxCount items is dropped
		// silently, which also applies to the default item and to addItems.
		if (maxCount < 0 || getCount() < maxCount) {
			super.add(object);
		}
	}

	/**
	 * Leaves only the default item, if any, and hides the empty label whatever the count.
	 */
	public synchronized void resetToDefault() {
		setNotifyOnChange(false);
		clear();
		if (defaultItem != null) {
			add(defaultItem);
		}
		if (comparator != null) {
			sort(comparator);
		}
		notifyDataSetChanged();
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}
	
	public synchronized void removeItem(T T){
		setNotifyOnChange(false);
		remove(T);
		notifyDataSetChanged();
		updateEmptyView();
	}

	/**
	 * Appends to the current items without clearing them and without adding the default item; the
	 * whole list is re-sorted afterwards when a comparator is set.
	 */
	public synchronized void addItems(List<T> groups) {
		setNotifyOnChange(false);
		for (T item : groups) {
			if (filter == null || filter.accept(item)) {
				add(item);
			}
		}
		if (comparator != null) {
			sort(comparator);
		}
		notifyDataSetChanged();
		updateEmptyView();
	}

	public String getAdapterName() {
		return getClass().getSimpleName();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View newView = null;

		newView = super.getDropDownView(position, convertView, parent);
		return newView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final T item = getItem(position);

		View newView = null;

		// Identity match only; a different recycled view is dropped and a new one is built, which
		// bindView then fills.
		if (convertView != null && convertView instanceof ItemView) {
			ItemView itemView = (ItemView) convertView;
			if (itemView.getItem() == item) {
				newView = convertView;
			}
		}

		if (newView == null) {
			newView = createView(position, item, parent);
		}
		bindView(newView, item);
		return newView;
	}
}
