/*
 * Ties an ExpandableListView to an adapter whose view and child hooks forward back to the abstract
 * methods here, so a subclass supplies children, row views and binding in one place. The
 * constructor installs the adapter and both click listeners; those listeners find clicked objects
 * through getAdapter and pass them to onGroupClick and onChildClick. Refresh support walks up from
 * the list to its pull-to-refresh wrapper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public abstract class ExpandableItemController<GT, CT> {
	/**
	 * createAdapter runs here, before any subclass constructor body, so an override must not rely
	 * on subclass fields.
	 */
	public ExpandableItemController(ExpandableListView listView) {
		this.listView = listView;
		setAdapter(createAdapter(listView.getContext()));
		listView.setOnGroupClickListener(new ExpandableGroupClickListener(this));
		listView.setOnChildClickListener(new ExpandableChildClickListener(this));
	}

	protected final ExpandableListView listView;
	private boolean initialized = false;

	public Context getContext() {
		return listView.getContext();
	}

	protected abstract View createChildView(int groupPosition,
			int childPosition, GT group, CT childItem, ViewGroup parentView);

	protected abstract View createGroupView(int groupPosition, GT item,
			ViewGroup parentView);

	protected abstract List<CT> getChildren(GT group);

	/**
	 * Overridable factory; the list holds its result, and getAdapter later reads it back from the
	 * list.
	 */
	protected ExpandableItemController<GT, CT>.InnerExpandableAdapter createAdapter(
			Context context) {
		return new InnerExpandableAdapter(context);
	}

	/** Ends the pull of the pull-to-refresh view that holds the list. */
	public final void reload() {
		getPullToRefreshView().onRefreshComplete();
	}

	/** A pull ends and hands on to the callback on the main thread, as for plain lists. */
	public void setListener(final RefreshCallback refreshCallback) {
		getPullToRefreshView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> view) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// reload runs first, so the pull indicator closes before the callback
						// starts its work.
						reload();
						refreshCallback.onRefresh();
					}
				});
			}
		});
	}

	/** The list is the refreshable view inside a pull-to-refresh wrapper. */
	@SuppressWarnings("unchecked")
	private PullToRefreshBase<ExpandableListView> getPullToRefreshView() {
		// Precondition: some ancestor must be a PullToRefreshBase; the loop stops at the first one
		// found.
		ViewParent parent = listView.getParent();
		while (!(parent instanceof PullToRefreshBase)) {
			parent = parent.getParent();
		}
		return (PullToRefreshBase<ExpandableListView>) parent;
	}

	public void setAdapter(ExpandableItemAdapter<GT, CT> adapter) {
		listView.setAdapter(adapter);
	}

	/**
	 * Returning false leaves the click unconsumed, so the list expands or collapses the group as
	 * usual.
	 */
	public boolean onGroupClick(View view, GT group) {
		return false;
	}

	/**
	 * The default false reports the child click as not handled.
	 */
	public boolean onChildClick(View view, GT group, CT childItem) {
		return false;
	}

	/**
	 * Unchecked cast of whatever adapter the list holds, normally the one set in the constructor.
	 */
	public ExpandableItemAdapter<GT, CT> getAdapter() {
		return (ExpandableItemAdapter<GT, CT>) listView.getExpandableListAdapter();
	}

	protected abstract void bindGroupView(View groupView, GT group);

	protected abstract void bindChildView(View childView, GT group,
			CT childItem);

	/**
	 * Each hook forwards to the enclosing controller instance, which this inner class reaches
	 * directly.
	 */
	public class InnerExpandableAdapter
			extends ExpandableItemAdapter<GT, CT> {

		public InnerExpandableAdapter(Context context) {
			super(context);
		}

		@Override
		protected View createChildView(int groupPosition, int childPosition,
				GT group, CT childItem, ViewGroup parentView) {
			return ExpandableItemController.this.createChildView(
					groupPosition, childPosition, group, childItem, parentView);
		}

		@Override
		protected View createGroupView(int groupPosition, GT groupItem,
				ViewGroup groupView) {
			return ExpandableItemController.this.createGroupView(groupPosition,
					groupItem, groupView);
		}

		@Override
		public List<CT> getChildren(GT group) {
			return ExpandableItemController.this.getChildren(group);
		}

		@Override
		protected void bindGroupView(View groupView, GT group) {
			ExpandableItemController.this.bindGroupView(groupView, group);
		}

		@Override
		protected void bindChildView(View childView, GT group, CT childItem) {
			ExpandableItemController.this.bindChildView(childView, group,
					childItem);
		}

	}

}
