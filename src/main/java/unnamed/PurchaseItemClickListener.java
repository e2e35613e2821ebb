/*
 * Opens the purchase detail screen for a tapped purchase. It passes the purchase in its JSON form
 * with request code 1, so the list screen gets the result back.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioPurchaseDetailActivity;
import com.veldadex.oferplan.ui.user.UsuarioPurchaseListActivity;

public class PurchaseItemClickListener implements
		PurchaseAdapter.PurchaseClickListener {

	final UsuarioPurchaseListActivity activity;

	public PurchaseItemClickListener(UsuarioPurchaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseClick(CouponDetail purchase) {
		UsuarioPurchaseDetailActivity.launch(activity, 1, purchase.toJson());
	}
}
