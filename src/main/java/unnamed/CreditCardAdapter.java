/*
 * Lists credit cards in a ListView, each row optionally with a discard button and a next arrow.
 * Each bound row is tagged with its card, which DiscardClickListener reads back to ask for
 * confirmation; confirming calls the API to delete, and the card then leaves the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veldadex.oferplan.heraldo.R;

public class CreditCardAdapter extends AbstractListController<CreditCard> {

    protected final boolean showDiscard;
    protected final boolean showNext;

    public CreditCardAdapter(ListView listView, boolean showDiscard, boolean showNext) {
        super(listView);

        this.showDiscard = showDiscard;
        this.showNext = showNext;
    }

    @Override
    public View createView(int position, CreditCard paymentMethod, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return inflater.inflate(R.layout.creditcard_cell, parent, false);
    }

    @Override
    public void bindView(View view, CreditCard paymentMethod) {
        // The tag is how a discard click finds its card, read from the discard button's parent
        // view.
        view.setTag(paymentMethod);
        new CreditCardViewHolder(view, showDiscard ? new DiscardClickListener(this) : null, showNext).bind(paymentMethod);
    }


    public void confirmDelete(CreditCard paymentMethod) {
        // The context must be a ScreenActivity, or this cast throws ClassCastException.
        ScreenActivity activity = (ScreenActivity) getContext();

        activity.getAlertDialogHelper().showConfirm("Eliminar tarjeta", "¿Deseas eliminar la tarjeta seleccionada?", new DeleteConfirmListener(this, activity, paymentMethod));
    }


    // === Events =====================================================================================================

    @Override
    public void onItemClick(CreditCard item, View view) {
        super.onItemClick(item, view);
    }

}
