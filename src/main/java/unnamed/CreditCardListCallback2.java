/*
 * Response handler that replaces the items of the card-list adapter with the loaded list of cards
 * after the base handler has run. It reaches the adapter through the activity's cardListController
 * field.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioCreditCardListActivity;

import java.util.List;

import org.json.JSONException;

public class CreditCardListCallback2
        extends ResponseHandler<List<CreditCard>> {

    final UsuarioCreditCardListActivity listActivity;

    public CreditCardListCallback2(
            UsuarioCreditCardListActivity activity) {

        super();
        listActivity = activity;
    }

    @Override
    public void onSuccess(List<CreditCard> data)
            throws JSONException {

        super.onSuccess(data);
        this.listActivity.cardListController.getBaseAdapter().setItems(data);
    }

}
