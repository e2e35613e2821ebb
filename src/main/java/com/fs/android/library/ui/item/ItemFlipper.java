/*
 * ViewFlipper that builds one child per adapter item, with views created through createItemView
 * and bound by the adapter. A data set observer is attached to the current adapter, and
 * populateItems rebuilds every child and gives each a click listener that knows its position.
 * Subclasses implement createItemView, and callers register an AdapterView.OnItemClickListener.
 */
package com.fs.android.library.ui.item;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import unnamed.ItemArrayAdapter;
import unnamed.ItemViewBinder;
import unnamed.ItemFlipperAdapter;
import unnamed.ItemFlipperClickListener;
import unnamed.ItemFlipperObserver;

abstract public class ItemFlipper<T> extends ViewFlipper implements ItemViewBinder<T> {

    /**
     * Public so that the per-item click listeners can read it; it stays null until
     * setOnItemClickListener is called.
     */
    public AdapterView.OnItemClickListener itemClickListener = null;

    protected ItemArrayAdapter<T> adapter;

    /**
     * Moves with the adapter: it is registered with whichever adapter is current and unregistered
     * from the one it replaces.
     */
    private DataSetObserver dataObserver = new ItemFlipperObserver(this);


    public ItemFlipper(Context context) {
        super(context, null);

        // Installs the default adapter during construction, so an adapter exists from the start.
        setItemAdapter(new ItemFlipperAdapter(this, context));
    }


    public abstract ItemView<T> createItemView(final int position, final T obj, final ViewGroup parent);


    /**
     * Removes all children and rebuilds one view per adapter position, passing null as the convert
     * view so nothing is reused; returns true on every path.
     */
    public boolean populateItems() {
        removeAllViews();

        if ( adapter != null ) {
            for ( int ix=0; ix<adapter.getCount(); ix++) {
                View view = adapter.getView(ix, null, this);
                addView(view);
                // Each listener is given its fixed index, so positions are only valid until the
                // next rebuild.
                view.setOnClickListener(new ItemFlipperClickListener(this, ix));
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

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

}
