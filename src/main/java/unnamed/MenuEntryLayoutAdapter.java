package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veldadex.oferplan.heraldo.R;

/**
 * Adds MenuEntry rows from menu_entry_cell to a LinearLayout.
 */
public class MenuEntryLayoutAdapter extends ItemContainer<MenuEntry> {

    public MenuEntryLayoutAdapter(LinearLayout list) {
        super(list);
    }

    @Override
    public View createView(int position, MenuEntry item, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.menu_entry_cell, parent, false);
    }

    @Override
    public void bindView(View view, MenuEntry item) {
        new MenuEntryHolder2(view).bind(item);
    }

    public void addEntry(MenuEntry entry) {
        getAdapter().add(entry);
    }

    @Override
    public void notifyItemClicked(MenuEntry item, View view) {
        // After the base click handling, the entry's own listener, if it has one, receives the row
        // view.
        super.notifyItemClicked(item, view);

        if (item.getClickListener() != null) {
            item.getClickListener().onClick(view);
        }
    }
}
