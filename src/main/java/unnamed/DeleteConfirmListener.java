/*
 * Runs when the delete confirmation is clicked: it sends the delete request for the chosen card
 * through the activity, with a DeleteCallback that removes the card from the list afterwards.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final CreditCardAdapter adapter;
    final ScreenActivity dialog;
    final CreditCard card;

    DeleteConfirmListener(CreditCardAdapter adapter, ScreenActivity dialog, CreditCard card) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ApiClient.deleteCard(dialog, card, new DeleteCallback(this));
    }
}
