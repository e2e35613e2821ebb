/*
 * Shows items of type T in a ListView, forwards row clicks to a typed listener and lets rows be
 * swiped away. The constructor wires up the adapter, the click listener and one swipe object that
 * serves as both the touch and the scroll listener. Subclasses build rows in createItemView and
 * decide per position whether a row may go by overriding canDismissItem. dismissItem takes the
 * item out of the unwrapped adapter and refreshes the list.
 */
package com.fs.android.library.ui.item.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.fs.android.library.ui.item.ItemView;

import unnamed.ItemArrayAdapter;
import unnamed.ItemListAdapter2;
import unnamed.ItemListClickListener;
import unnamed.ItemListSelectionListener;
import unnamed.ItemViewBinder;
import unnamed.SwipeTouchListener;

/**
 * List of ItemViews whose rows can be swiped away when canDismissItem allows it.
 */
abstract public class ItemListView<T> extends ListView {

    protected ItemViewBinder.ItemClickListener<T> itemClickListener;

    public ItemListView(Context context) {
        super(context);

        setItemAdapter(new ItemListAdapter2(this, context));
        setOnItemClickListener(new ItemListClickListener(this));

        // The touch listener and the scroll listener both come from this one swipe object.
        SwipeTouchListener swipeListener = new SwipeTouchListener(this, new ItemListSelectionListener(this));
        setOnTouchListener(swipeListener);
        setOnScrollListener(swipeListener.createScrollListener());
    }

    public abstract ItemView<T> createItemView(int position, T item, ViewGroup parent);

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

    public boolean canDismissItem(int position) {
        // The default keeps every row in place.
        return false;
    }

    @SuppressWarnings("unchecked")
    public void dismissItem(int position) {
        ItemArrayAdapter<T> adapter = getItemAdapter();
        // getItemAtPosition counts header rows, so position is the list's own index, not the
        // adapter's.
        adapter.remove((T) getItemAtPosition(position));
        adapter.notifyDataSetChanged();
    }

    public void setItemAdapter(ItemArrayAdapter<T> adapter) {
        setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public ItemArrayAdapter<T> getItemAdapter() {
        ListAdapter adapter = getAdapter();
        // ListView wraps the adapter, for example in HeaderViewListAdapter once a header is added.
        // The loop unwraps until it reaches the innermost adapter, the one given to
        // setItemAdapter.
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return (ItemArrayAdapter<T>) adapter;
    }

}
