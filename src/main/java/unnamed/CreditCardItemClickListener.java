/*
 * Picking a row in the card list returns that card to whoever started the list activity, then
 * closes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldadex.oferplan.ui.order.OrderCreditCardListActivity;

public class CreditCardItemClickListener implements AdapterView.OnItemClickListener {
	final OrderCreditCardListActivity activity;

	public CreditCardItemClickListener(final OrderCreditCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		Logger2.d2(OrderCreditCardListActivity.getTag(), "Selected: " + position);
		// The click position indexes the activity's card list directly.
		final CreditCard creditCard = activity.cardList.getItem2(position);
		final Intent intent = new Intent();
		// The card travels as a JSON string under "creditCardJsonObject", so the receiver must
		// parse it back into a card.
		intent.putExtra("creditCardJsonObject", creditCard.toJson().toString());
		// RESULT_OK followed by finish hands the intent back to the launching activity.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
