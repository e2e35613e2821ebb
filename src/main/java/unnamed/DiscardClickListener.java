/*
 * Reads the card from the tag of the clicked button's parent row and asks the adapter to confirm
 * deleting it.
 */
package unnamed;

import android.view.View;

class DiscardClickListener implements View.OnClickListener {

    final CreditCardAdapter adapter;

    DiscardClickListener(CreditCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        CreditCard card = (CreditCard) ((View) view.getParent()).getTag();
        adapter.confirmDelete(card);
    }
}
