package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

/**
 * Stacks newsletter_cell rows for SelectableItem items in a LinearLayout, with placeholder dividers
 * of height 1. Row clicks only reach the base handler.
 */
public class NewsletterLayoutAdapter extends ItemContainer<SelectableItem> {

    public NewsletterLayoutAdapter(LinearLayout list) {
        super(list);
        setDivider(OpfApplication.getPlaceholderDrawable());
        setDividerHeight(1);
    }

    @Override
    public View createView(int position, SelectableItem item, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.newsletter_cell, parent, false);
    }

    @Override
    public void bindView(View view, SelectableItem item) {
        new NewsletterHolder(view).bind(item);
    }

    @Override
    public void notifyItemClicked(SelectableItem item, View view) {
        super.notifyItemClicked(item, view);
    }
}
