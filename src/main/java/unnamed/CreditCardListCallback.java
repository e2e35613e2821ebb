package unnamed;

import com.veldadex.oferplan.ui.order.OrderCreditCardListActivity;

import java.util.List;

import org.json.JSONException;

/**
 * When the card list request succeeds, the base handler's success step runs first, and then the
 * returned cards replace the items in the activity's card list adapter.
 */
public class CreditCardListCallback extends ResponseHandler<List<CreditCard>> {
	final OrderCreditCardListActivity activity;

	public CreditCardListCallback(final OrderCreditCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final List<CreditCard> items) throws JSONException {
		super.onSuccess(items);
		activity.cardList.getBaseAdapter().setItems(items);
	}
}
