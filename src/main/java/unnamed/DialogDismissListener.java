/*
 * Runs when the list dialog closes: a selected item goes to the callback, and a null selection
 * triggers nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    final ItemListDialog dialog;
    final ItemCallback callback;

    DialogDismissListener(ItemListDialog dialog, ItemCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.getSelectedItem() != null) {
            try {
                this.callback.onSuccess(dialog.getSelectedItem());
            } catch (Exception e) {
                // An exception thrown by the callback is logged here rather than passed on.
                Logger2.e2(ItemListDialog.TAG, "onDismiss", e);
            }
        }
    }
}
