/*
 * Reloads the purchase list with the filter the user picks in the spinner; clearing the selection
 * does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.veldadex.oferplan.ui.user.UsuarioPurchaseListActivity;

public class PurchaseSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

	final UsuarioPurchaseListActivity activity;

	public PurchaseSpinnerListener(UsuarioPurchaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View views, int position,
			long id) {
		// The position is used directly as an index into CouponFilter.getFilters(), so spinner
		// entries must match that array's order and count, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		CouponFilter filter = CouponFilter.getFilters()[position];
		activity.loadPurchases(filter);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Nothing to do here
	}

}
