/*
 * A plain GridView of items of type T. The constructor installs an ItemGridAdapter bound to this
 * view, and subclasses build each cell in createItemView.
 */
package com.fs.android.library.ui.item.grid;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fs.android.library.ui.item.ItemView;

import unnamed.ItemArrayAdapter;
import unnamed.ItemGridAdapter;

/**
 * Grid of ItemViews built by the subclass.
 */
abstract public class ItemGridView<T> extends GridView {

    public ItemGridView(Context context) {
        super(context);

        setItemAdapter(new ItemGridAdapter(this, context));
    }

    public abstract ItemView<T> createItemView(int position, T item, ViewGroup parent);

    public void setItemAdapter(ItemArrayAdapter<T> adapter) {
        setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public ItemArrayAdapter<T> getItemAdapter() {
        // Only the raw type is checked at run time, because T is erased at compile time.
        return (ItemArrayAdapter<T>) getAdapter();
    }

}
