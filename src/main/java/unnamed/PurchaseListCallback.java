/*
 * Puts the coupon purchases returned by the server into the purchase list adapter through
 * setItems, after the base ResponseHandler has processed the response.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioPurchaseListActivity;

import java.util.List;

import org.json.JSONException;

public class PurchaseListCallback extends ResponseHandler<List<CouponDetail>> {

	final UsuarioPurchaseListActivity activity;

	public PurchaseListCallback(UsuarioPurchaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleData(List<CouponDetail> data) throws JSONException {
		super.handleData(data);

		activity.listController.getBaseAdapter().setItems(data);

	}

}
