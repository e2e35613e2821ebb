/*
 * Clears the list dialog's selection on cancel, so the dismiss that follows a cancel triggers no
 * callback.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final ItemListDialog dialog;

    DialogCancelListener(ItemListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.setSelectedItem(null);
    }
}
