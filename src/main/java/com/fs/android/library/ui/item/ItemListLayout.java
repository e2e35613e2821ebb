/*
 * Vertical LinearLayout listing one view per adapter item without scrolling or recycling.
 * populateItems rebuilds all children and attaches click listeners that know their positions.
 * Clicks are reported through notifyItemClick to an ItemClickListener that receives the item and
 * its view, and a data set observer follows the adapter set by setItemAdapter.
 */
package com.fs.android.library.ui.item;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.ItemArrayAdapter;
import unnamed.ItemViewBinder;
import unnamed.ItemListLayoutAdapter;
import unnamed.ItemListLayoutClickListener;
import unnamed.ItemListLayoutObserver;

abstract public class ItemListLayout<T> extends LinearLayout implements ItemViewBinder<T> {

    /**
     * Null means clicks are ignored; notifyItemClick checks for it.
     */
    public ItemClickListener<T> itemClickListener;

    ItemArrayAdapter<T> adapter;

    private DataSetObserver dataObserver = new ItemListLayoutObserver(this);


    public ItemListLayout(Context context) {
        super(context, null);

        setOrientation(LinearLayout.VERTICAL);

        // A default adapter is installed during construction, so the adapter is non-null unless a
        // caller later sets null.
        setItemAdapter(new ItemListLayoutAdapter(this, context));
    }


    public abstract ItemView<T> createItemView(final int position, final T obj, final ViewGroup parent);


    /**
     * Throws NullPointerException if the adapter has been set to null.
     */
    public T getItemAt(int position) {
        return adapter.getItem(position);
    }

    /**
     * Does nothing when no listener is set.
     */
    public void notifyItemClick(T item, View view) {
        if ( itemClickListener != null ) {
            itemClickListener.onItemClick(item, view);
        }
    }

    /**
     * Removes every child and rebuilds one per position, passing null as the convert view; returns
     * true on every path.
     */
    public boolean populateItems() {
        removeAllViews();

        if ( adapter != null ) {
            for ( int ix=0; ix<adapter.getCount(); ix++) {
                View view = adapter.getView(ix, null, this);
                addView(view);
                // The listener keeps index ix, which can be turned back into an item through
                // getItemAt.
                view.setOnClickListener(new ItemListLayoutClickListener(this, ix));
            }
        }

        requestLayout();

        return true;
    }


    public ItemArrayAdapter<T> getItemAdapter() {
        return adapter;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setItemAdapter(ItemArrayAdapter<T> adapter) {
        if ( this.adapter != null ) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if ( this.adapter != null ) {
            this.adapter.registerDataSetObserver(dataObserver);
        }
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

}
