/*
 * Spinner typed by item class T, whose adapter must be an ItemArrayAdapter. A default item can be
 * placed first by setAdapter, or passed to SimpleItemSpinnerAdapter by setItemList. Items are
 * matched by their toString text, both when deciding whether to insert a default item and when
 * selecting one.
 */
package com.fs.android.library.ui.item;

import android.content.Context;
import android.widget.Spinner;

import java.util.List;

import unnamed.ItemArrayAdapter;
import unnamed.ItemViewBinder;
import unnamed.SimpleItemSpinnerAdapter;

abstract public class ItemSpinner<T> extends Spinner implements ItemViewBinder<T> {

    public ItemSpinner(Context context) {
        super(context, null);
    }

    public ItemArrayAdapter<T> getItemAdapter() {
        // Unchecked cast: throws ClassCastException if an adapter of another type was set through
        // the plain Spinner setAdapter.
        return (ItemArrayAdapter<T>) getAdapter();
    }

    @Override
    public T getItemAtPosition(final int position) {
        return (T) super.getItemAtPosition(position);
    }

    @Override
    public T getSelectedItem() {
        return (T) super.getSelectedItem();
    }


    /**
     * Inserts defaultItem at position 0 unless the first item already has the same toString;
     * example: list [B, C] with default A becomes [A, B, C], while [A, B] is left unchanged.
     */
    public void setAdapter(ItemArrayAdapter<T> adapter, T defaultItem) {
        if ( defaultItem != null ) {
            boolean inserted = true;
            if ( adapter.getCount() > 0 ) {
                T t = adapter.getItem(0);
                if ( defaultItem.toString().equals(t.toString()) ) {
                    inserted = false;
                }
            }
            if ( inserted ) {
                adapter.insert(defaultItem, 0);
            }
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setItemAdapter(ItemArrayAdapter<T> adapter) {
        super.setAdapter(adapter);
    }

    public void setItemList(final List<T> categories, T defaultItem) {
        final Context context = getContext();
        // The default item goes to the adapter itself instead of being inserted here, and the
        // dropdown uses the platform's standard item layout.
        final ItemArrayAdapter<T> arrayAdapter = new SimpleItemSpinnerAdapter<>(context, categories);
        arrayAdapter.setDefaultItem(defaultItem);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setItemAdapter(arrayAdapter);
    }

    /**
     * Compares by toString and keeps scanning after a match, so with duplicates the last match is
     * selected; null or no match leaves the selection unchanged.
     */
    public void setSelectedItem(T defaultItem) {
        if ( defaultItem != null ) {
            for (int ix=0; ix<getCount(); ix++) {
                T T = getItemAtPosition(ix);
                if ( T.toString().equals(defaultItem.toString()) ) {
                    setSelection(ix);
                }
            }
        }
    }
}
