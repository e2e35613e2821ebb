/*
 * Lets a pull-to-refresh grid show items of type T in its inner GridView and hand clicks back as
 * typed items. The constructor installs an adapter and a grid click listener, and each of them
 * gets a reference to this view. Subclasses build each cell in createItemView. notifyItemClick
 * passes a clicked item and its view to whatever listener setOnItemClickListener stored last.
 */
package com.fs.android.library.ui.item.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fs.android.library.ui.item.ItemView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import unnamed.ItemArrayAdapter;
import unnamed.ItemViewBinder;
import unnamed.PullToRefreshGridAdapter;
import unnamed.PullToRefreshGridListener;
import unnamed.RefreshCallback;
import unnamed.GridItemClickListener;

/**
 * Pull-to-refresh grid of ItemViews built by the subclass.
 */
abstract public class ChrisbanesPullToRefreshItemGridView<T> extends PullToRefreshGridView {

    /**
     * Null until setOnItemClickListener is called. A later call replaces it, and setting null
     * turns click forwarding off again.
     */
    protected ItemViewBinder.ItemClickListener<T> itemClickListener;

    public ChrisbanesPullToRefreshItemGridView(Context context) {
        super(context);

        setItemAdapter(new PullToRefreshGridAdapter(this, context));
        getGridView().setOnItemClickListener(new GridItemClickListener(this));
    }

    public abstract ItemView<T> createItemView(int position, T item, ViewGroup parent);

    public GridView getGridView() {
        // This is the inner GridView that the pull-to-refresh library wraps. The adapter and the
        // item clicks live on it, not on this outer view.
        return getRefreshableView();
    }

    /**
     * With no listener set, clicks are ignored.
     */
    public void notifyItemClick(T item, View view) {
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
        setOnRefreshListener(new PullToRefreshGridListener(this, listener));
    }

    public void setItemAdapter(ItemArrayAdapter<T> adapter) {
        setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public ItemArrayAdapter<T> getItemAdapter() {
        // The cast only checks the raw type, because T is erased. An adapter of any other class
        // set on the grid fails here with ClassCastException.
        return (ItemArrayAdapter<T>) getGridView().getAdapter();
    }

}
