/*
 * Builds a collapsible group box: a header view with a click listener, then a hidden expand panel
 * that holds a content container and an optional footer. Content is created lazily by
 * getContentView on the first expansion, and populateView is called once at that point.
 * setExpanded shows or hides the panel, and when expanding it collapses every sibling group box in
 * the same parent, so at most one box per parent stays open. Subclasses supply createContentView
 * and populateView and may override the header, footer and onExpandedChanged hooks.
 */
package com.fs.android.library.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import unnamed.ExpandRunnable;
import unnamed.HeaderClickListener;
import unnamed.Logger2;
import unnamed.ViewAnimator;

abstract public class AbstractGroupBoxView extends LinearLayout {
    private View headerView;
    private View footerView;
    private View contentView;
    private LinearLayout expandPanel;
    private LinearLayout contentContainer;
    /**
     * Starts false to match the panel's initial GONE visibility.
     */
    boolean expanded = false;
    final boolean expandable = true;

    public AbstractGroupBoxView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);

        LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        headerView = createHeaderView(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Header clicks are handed to HeaderClickListener together with this box.
        headerView.setOnClickListener(new HeaderClickListener(this));

        expandPanel = new LinearLayout(context);
        expandPanel.setOrientation(LinearLayout.VERTICAL);
        // Stays hidden until setExpanded(true) shows it.
        expandPanel.setVisibility(View.GONE);
        // Copies width, height and margins from llp; weight and gravity are copied separately
        // because this constructor does not carry them over.
        LayoutParams wrappedLayoutParams = new LayoutParams((ViewGroup.MarginLayoutParams) llp);
        wrappedLayoutParams.weight = llp.weight;
        wrappedLayoutParams.gravity = llp.gravity;
        addView(expandPanel, wrappedLayoutParams);

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        wrappedLayoutParams = new LayoutParams((ViewGroup.MarginLayoutParams) llp);
        wrappedLayoutParams.weight = llp.weight;
        wrappedLayoutParams.gravity = llp.gravity;
        expandPanel.addView(contentContainer, wrappedLayoutParams);

        // The footer is optional; the default createFooterView returns null, so nothing is added.
        footerView = createFooterView(context);
        if ( footerView != null ) {
            expandPanel.addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // set self layout params
        wrappedLayoutParams = new LayoutParams((ViewGroup.MarginLayoutParams) llp);
        wrappedLayoutParams.weight = llp.weight;
        wrappedLayoutParams.gravity = llp.gravity;
        // Gives the box itself full width and wrapped height, matching its children.
        setLayoutParams(wrappedLayoutParams);
    }

    protected View createHeaderView(Context context) {
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        return header;
    }

    protected void onExpandedChanged(boolean expanded) {
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Called once per box, from getContentView, when the content is first needed.
     */
    protected abstract View createContentView(Context context);

    /**
     * Called once, right after the content view is added; an exception is logged and does not stop
     * the expansion.
     */
    public abstract void populateView();

    protected View createFooterView(Context context) {
        return null;
    }

    public String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Lazily builds the content on first call; later calls return the same view without
     * repopulating it.
     */
    public View getContentView() {
        if ( contentView == null ) {
            contentView = createContentView(getContext());
            contentContainer.addView(contentView);
            try {
                populateView();
            }
            catch(Exception e) {
                Logger2.e2(getSimpleClassName(), "populateView", e);
            }
        }
        return contentView;
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * The flag and the onExpandedChanged hook are updated before any view work.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        onExpandedChanged(expanded);
        if ( expanded ) {
            getContentView();
            ViewAnimator.show(expandPanel);

            // collapse other panel
            ViewParent vp = getParent();
            // Only siblings that are group boxes are collapsed; collapsing only hides, so the
            // recursion goes no further.
            if ( vp instanceof ViewGroup ) {
                ViewGroup vg = (ViewGroup) vp;
                for (int i=0; i<vg.getChildCount(); i++) {
                    View view = vg.getChildAt(i);
                    if (view != this && view instanceof AbstractGroupBoxView) {
                        ((AbstractGroupBoxView) view).setExpanded(false);
                    }
                }
            }

            // Hands this box to ExpandRunnable after a 200 ms delay, once the show animation has
            // started.
            postDelayed(new ExpandRunnable(this), 200);
        }
        else {
            ViewAnimator.hide(expandPanel);
        }
    }

}
