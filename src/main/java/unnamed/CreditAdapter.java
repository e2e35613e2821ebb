/*
 * Lays out BalanceItem rows in a LinearLayout-backed container, inflating one credit cell per item
 * and filling it through a CreditViewHolder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

public class CreditAdapter extends ItemContainer<BalanceItem> {

    public CreditAdapter(LinearLayout listView) {
        super(listView);

        // Adjust the appearance of the content container
        setDivider(OpfApplication.getPlaceholderDrawable());
        // Rows are separated by the placeholder drawable with a divider height of 1.
        setDividerHeight(1);
    }

    /**
     * Inflate the view from the layout
     */
    @Override
    public View createView(int position, BalanceItem item, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return inflater.inflate(R.layout.credit_entry_cell, parent, false);
    }

    @Override
    public void bindView(View view, BalanceItem item) {
        // A fresh holder is made on every bind, so no holder state carries over from one bind to
        // the next.
        new CreditViewHolder(view).bind(item);
    }

    @Override
    public void notifyItemClicked(BalanceItem item, View view) {
        super.notifyItemClicked(item, view);
    }

}
