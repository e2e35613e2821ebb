/*
 * Lays out an adapter's items as child views of a plain LinearLayout, with optional dividers,
 * instead of using a scrolling list. An observer registered on the adapter rebuilds every row when
 * the data changes. Each row gets a click listener that reports its item through listener.
 * Selection marks one row selected and scrolls an enclosing NestedScrollView toward it; subclasses
 * supply createView and bindView, which the inner adapter calls.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemContainer<T> implements ItemViewBinder<T> {
    /**
     * Drawn between rows only when non-null and dividerHeight is above zero.
     */
    protected Drawable divider = null;
    private ItemArrayAdapter<T> adapter;
    protected int dividerHeight = 1;
    protected ItemClickListener<T> listener;
    LinearLayout container;
    /**
     * Row views in adapter order, so an index here matches an adapter position.
     */
    private List<View> views = new ArrayList<View>();
    private T selectedItem = null;
    private View selectedView = null;
    /**
     * Created with the container so it can be registered and unregistered as the adapter changes.
     */
    private DataSetObserver observer = new ItemContainerObserver(this);

    public ItemContainer(LinearLayout container) {
        this.container = container;
        Context context = container.getContext();
        // Installs the forwarding adapter and registers the observer, so later data changes
        // rebuild the rows.
        setItemAdapter(new ItemContainerAdapter(this, context));
    }

    public Context getContext() {
        return container.getContext();
    }

    public T getItem(int i) {
        return adapter.getItem(i);
    }

    public void setDivider(Drawable drawable) {
        divider = drawable;
    }

    public void selectView(View view) {
        int i = views.indexOf(view);
        selectIndex(i);
    }

    public void selectItem(T item) {
        int i = getAdapter().getPosition(item);
        selectIndex(i);
    }

    public void notifyItemClicked(T item, View view) {
        if (listener != null) {
            listener.onItemClick(item, view);
        }
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    public ItemArrayAdapter<T> getAdapter() {
        return adapter;
    }

    public void setDividerHeight(int n) {
        this.dividerHeight = n;
    }

    /**
     * Expects the index of a current row. Example: a row top of 800, scroll height 1000 and row
     * height 200 give an offset of (1000-200)/4 = 200, so the scroll goes to 600; a row top of 100
     * would give -100, clamped to 0.
     */
    public void selectIndex(int i) {
        selectedItem = getItem(i);
        selectedView = views.get(i);
        for (View selectable : views) {
            boolean isSelectable = selectable == selectedView;
            selectable.setSelected(isSelectable);
            // Scrolling applies only when the container is a direct child of a NestedScrollView.
            if (isSelectable && container.getParent() != null && (container
                    .getParent() instanceof NestedScrollView)) {
                NestedScrollView nestedScrollView = (NestedScrollView) container.getParent();
                nestedScrollView.scrollTo(0,
                        Math.max(0, selectable.getTop() - (nestedScrollView.getHeight() - selectable
                                .getHeight()) / 4));
            }
        }
    }

    /**
     * Discards and recreates every row, so rows keep no state across changes; the result is always
     * true.
     */
    protected boolean rebuildViews() {
        View divider;
        selectedItem = null;
        container.removeAllViews();
        this.views.clear();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); ++i) {
                // Dividers go before every row but the first.
                if (i > 0 && this.divider != null && this.dividerHeight > 0) {
                    divider = new View(getContext());
                    // setBackground exists from API 16; older versions use setBackgroundDrawable.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        divider.setBackground(this.divider);
                    } else {
                        divider.setBackgroundDrawable(this.divider);
                    }
                    // -1 is MATCH_PARENT width, so each divider spans the container.
                    container.addView(divider, new ViewGroup.LayoutParams(-1, this.dividerHeight));
                }
                // With no view to recycle, the adapter always builds a fresh row through
                // createView and binds it.
                View view = adapter.getView(i, null, container);
                views.add(view);
                container.addView(view);
                // The listener keeps the index and looks the item up only when clicked.
                view.setOnClickListener(new ItemContainerClickListener(this, i));
            }
        }
        this.container.requestLayout();
        return true;
    }

    @Override
    public void setItemAdapter(ItemArrayAdapter<T> adapter) {
        // Unregistering first stops an old adapter from rebuilding this container.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(observer);
        }
    }
}
