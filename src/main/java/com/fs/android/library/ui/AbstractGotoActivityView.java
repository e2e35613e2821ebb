/*
 * Vertical LinearLayout whose first child is a header built by the overridable createHeaderView.
 * The header is added in the constructor with full width and wrapped height, and subclasses add
 * their own content below it.
 */
package com.fs.android.library.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ViewAnimator;

public abstract class AbstractGotoActivityView extends LinearLayout {

    protected View headerView;

    public AbstractGotoActivityView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialised.
        headerView = createHeaderView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(headerView, params);
    }

    public int dpToPx(float dp) {
        return ViewAnimator.dpToPx(getContext(), dp);
    }

    protected View createHeaderView(Context context) {
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        // Uses 3 dp of padding on every side, converted to pixels for the current screen density.
        header.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
        return header;
    }

    public View getHeaderView() {
        return headerView;
    }

}
