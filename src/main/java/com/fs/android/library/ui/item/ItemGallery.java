/*
 * Horizontally scrolling gallery that places one view per adapter item in an inner horizontal
 * container. populateItems clears the container and adds a view for each position with a
 * position-aware click listener, and a data set observer moves with setItemAdapter. Touch events
 * reach onGalleryTouch before normal scrolling handles them. Subclasses implement createItemView.
 */
package com.fs.android.library.ui.item;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.ItemArrayAdapter;
import unnamed.ItemViewBinder;
import unnamed.ItemGalleryAdapter;
import unnamed.ItemGalleryClickListener;
import unnamed.ItemGalleryLayout;
import unnamed.ItemGalleryObserver;

abstract public class ItemGallery<T> extends HorizontalScrollView implements ItemViewBinder<T> {

    public AdapterView.OnItemClickListener itemClickListener = null;

    /**
     * Package-visible so that helpers in this package can reach it.
     */
    ItemArrayAdapter<T> adapter;

    private DataSetObserver dataObserver = new ItemGalleryObserver(this);

    /**
     * The only direct child; a HorizontalScrollView may hold just one, so item views go into this
     * container.
     */
    LinearLayout container;


    public ItemGallery(Context context) {
        super(context, null);

        // An ItemGalleryLayout created with this gallery.
        container = new ItemGalleryLayout(this, context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setHorizontalScrollBarEnabled(false);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Wrap-content in both directions lets the row grow wider than the screen so it can
        // scroll.
        addView(container, llp);

        setItemAdapter(new ItemGalleryAdapter(this, context));
    }


    public abstract ItemView<T> createItemView(final int position, final T obj, final ViewGroup parent);


    /**
     * Children are removed from the container, not from the scroll view, whose only child must
     * remain.
     */
    public boolean populateItems() {
        container.removeAllViews();

        if ( adapter != null ) {
            for ( int ix=0; ix<adapter.getCount(); ix++) {
                // The gallery is passed as the parent, even though the view is then added to the
                // container.
                View view = adapter.getView(ix, null, this);
                container.addView(view);
                // Each listener holds its fixed index, so positions stay valid only until the next
                // rebuild.
                view.setOnClickListener(new ItemGalleryClickListener(this, ix));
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

    /**
     * Hook that sees every touch event first; the default does nothing.
     */
    public void onGalleryTouch(MotionEvent motionEvent) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The hook cannot consume the event; scrolling still gets every event.
        onGalleryTouch(motionEvent);
        return super.onTouchEvent(motionEvent);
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
        this.itemClickListener = listener;
    }

}
