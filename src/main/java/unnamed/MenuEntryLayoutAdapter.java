/*
 * Holds MenuItem2 rows in a LinearLayout; addEntry appends to the underlying adapter, and a row
 * click first runs the base handling, then the item's own click listener, if it has one, with the
 * clicked view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veldadex.oferplan.heraldo.R;

/**
 * Adds MenuItem2 rows from menu_entry_cell to a LinearLayout.
 */
public class MenuEntryLayoutAdapter extends ItemContainer<MenuItem2> {

    public MenuEntryLayoutAdapter(LinearLayout list) {
        super(list);
    }

    @Override
    public View createView(int position, MenuItem2 item, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.menu_entry_cell, parent, false);
    }

    @Override
    public void bindView(View view, MenuItem2 item) {
        // A fresh MenuEntryHolder2 binds each row, so row and item are linked again on every bind.
        new MenuEntryHolder2(view).bind(item);
    }

    public void addEntry(MenuItem2 entry) {
        getAdapter().add(entry);
    }

    @Override
    public void notifyItemClicked(MenuItem2 item, View view) {
        super.notifyItemClicked(item, view);

        if (item.getClickListener() != null) {
            item.getClickListener().onClick(view);
        }
    }
}
