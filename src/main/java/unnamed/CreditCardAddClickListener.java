/*
 * On click, opens the card-add screen on top of the card list activity, passing request code 1,
 * false, and a page-tracking entry named "compra.datos-tarjeta" for the purchase card-data page.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.order.OrderCreditCardListActivity;
import com.veldadex.oferplan.ui.user.UsuarioCreditCardAddActivity;

public class CreditCardAddClickListener implements View.OnClickListener {
	final OrderCreditCardListActivity activity;

	public CreditCardAddClickListener(final OrderCreditCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		UsuarioCreditCardAddActivity.launchCardAdd(
				activity,
				1,
				false,
				new PageTrackingInfo("compra", null, "datos-tarjeta", null)
					.setName("compra.datos-tarjeta"));
	}
}
