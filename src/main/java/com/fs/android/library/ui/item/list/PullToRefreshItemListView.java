/*
 * Combines a pull-to-refresh list of items of type T with swipe-to-dismiss rows, typed click
 * forwarding and a refresh callback. The constructor installs the adapter and the item click
 * listener on the inner ListView. It keeps the swipe listener and that listener's scroll listener
 * in fields instead of installing them. In their place it installs a touch wrapper and a scroll
 * wrapper, and each wrapper gets this view. The static getters expose those fields to other
 * classes. Dismissal is allowed per position by canDismiss, and removeItem takes the item out of
 * the unwrapped adapter.
 */
package com.fs.android.library.ui.item.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.fs.android.library.ui.item.ItemView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import unnamed.ItemArrayAdapter;
import unnamed.ItemViewBinder;
import unnamed.PullToRefreshDismissCallback;
import unnamed.PullToRefreshItemAdapter;
import unnamed.PullToRefreshItemClickListener;
import unnamed.PullToRefreshRefreshListener;
import unnamed.PullToRefreshScrollListener;
import unnamed.PullToRefreshTouchListener;
import unnamed.RefreshCallback;
import unnamed.SwipeTouchListener;

/**
 * Pull-to-refresh list of ItemViews whose rows can be swiped away. The swipe listener is the
 * primary touch and scroll listener of the inner ListView; no secondary one is set here.
 */
abstract public class PullToRefreshItemListView<T> extends PullToRefreshListView {

    /**
     * Null until setOnItemClickListener is called. A later call replaces it, and null turns
     * forwarding off.
     */
    protected ItemViewBinder.ItemClickListener<T> itemClickListener;

    /**
     * These fields are held here rather than installed. Other code can reach them only through the
     * static getters below.
     */
    private View.OnTouchListener primaryTouchListener;
    private View.OnTouchListener secondaryTouchListener;
    private AbsListView.OnScrollListener primaryScrollListener;
    private AbsListView.OnScrollListener secondaryScrollListener;

    public PullToRefreshItemListView(Context context) {
        super(context);

        setItemAdapter(new PullToRefreshItemAdapter(this, context));
        getListView().setOnItemClickListener(new PullToRefreshItemClickListener(this));

        SwipeTouchListener swipeListener = new SwipeTouchListener(getListView(), new PullToRefreshDismissCallback(this));
        primaryTouchListener = swipeListener;
        primaryScrollListener = swipeListener.createScrollListener();
        // The inner list's touch listener is this wrapper, not the swipe listener itself.
        getListView().setOnTouchListener(new PullToRefreshTouchListener(this));
        // Set on the outer view, because the pull-to-refresh library keeps its own scroll listener
        // on the inner list and forwards events to this one. Setting a listener on the list
        // directly would replace the library's listener.
        setOnScrollListener(new PullToRefreshScrollListener(this));
    }

    public abstract ItemView<T> createItemView(int position, T item, ViewGroup parent);

    public static AbsListView.OnScrollListener getPrimaryScrollListener(PullToRefreshItemListView<?> view) {
        return view.primaryScrollListener;
    }

    public static AbsListView.OnScrollListener getSecondaryScrollListener(PullToRefreshItemListView<?> view) {
        return view.secondaryScrollListener;
    }

    public static View.OnTouchListener getPrimaryTouchListener(PullToRefreshItemListView<?> view) {
        return view.primaryTouchListener;
    }

    public static View.OnTouchListener getSecondaryTouchListener(PullToRefreshItemListView<?> view) {
        return view.secondaryTouchListener;
    }

    public ListView getListView() {
        // This is the library's inner list. The adapter, item clicks, the touch listener and item
        // lookup all use it.
        return getRefreshableView();
    }

    /**
     * With no listener set, clicks are ignored.
     */
    public void onItemClick(T item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item, view);
        }
    }

    public void setOnItemClickListener(ItemViewBinder.ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Each call replaces the previous refresh listener; its callback is posted to the main thread.
     */
    public void setRefreshListener(RefreshCallback listener) {
        setOnRefreshListener(new PullToRefreshRefreshListener(this, listener));
    }

    public boolean canDismiss(int position) {
        // The default keeps every row in place, so subclasses have to override this before any row
        // can be swiped away.
        return false;
    }

    /**
     * The position is the one the ListView reports, so the item is looked up through the ListView,
     * past the loading header.
     */
    @SuppressWarnings("unchecked")
    public void removeItem(int position) {
        ItemArrayAdapter<T> adapter = getItemAdapter();
        adapter.remove((T) getListView().getItemAtPosition(position));
        adapter.notifyDataSetChanged();
    }

    public void setItemAdapter(ItemArrayAdapter<T> adapter) {
        setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public ItemArrayAdapter<T> getItemAdapter() {
        ListAdapter adapter = getListView().getAdapter();
        // The loading header makes the list wrap the adapter, so the list's own getAdapter does
        // not return the ItemArrayAdapter. The loop unwraps until it does.
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return (ItemArrayAdapter<T>) adapter;
    }

}
