/*
 * Raw-typed list controller for the item dialog: each row is a simple cell tagged with its item,
 * whose text1 view shows the item's toString.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

class ItemListAdapter extends AbstractListController {

    final ItemListDialog dialog;

    ItemListAdapter(ItemListDialog dialog, ListView view) {
        super(view);

        this.dialog = dialog;
    }

    @Override
    public View createView(int position, Object item, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return inflater.inflate(R.layout.opf_item_cell, parent, false);
    }

    @Override
    public void bindView(View view, Object item) {
        view.setTag(item);

        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // Whatever toString returns is the visible label, so each item class decides its own text.
        textView.setText(item.toString());
    }
}
