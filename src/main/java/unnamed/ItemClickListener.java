/*
 * Selects the tapped row of a list dialog: the item at that position becomes the dialog's
 * selection, and the dialog is dismissed, which lets its dismiss listener deliver the item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final ItemListDialog dialog;

    ItemClickListener(ItemListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
        Logger2.d2(ItemListDialog.TAG, "Selected: " + position);

        // On item click, set as selected and dismiss the dialog
        dialog.selectedItem = dialog.adapter.getItem2(position);
        dialog.dismiss();
    }
}
