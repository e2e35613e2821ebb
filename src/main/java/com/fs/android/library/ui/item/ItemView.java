/*
 * FrameLayout base for item views that keeps the item of type T it shows and returns itself
 * through getView.
 */
package com.fs.android.library.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

abstract public class ItemView<T> extends FrameLayout {

    protected T item;

    public ItemView(Context context) {
        super(context);
    }

    public void setItem(T item_) {
        item = item_;
    }

    public T getItem() {
        return item;
    }

    /**
     * Returns this view itself.
     */
    public View getView() {
        return this;
    }

}
