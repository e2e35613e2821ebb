/*
 * First step of a two-request chain. When a purchase item arrives it loads that purchase's deal,
 * and OrderDealCallback then opens the order screen with both the deal and this purchase.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

import org.json.JSONException;

public class HomeOrderCallback extends ResponseHandler<PurchaseItem>
{
	final UsuarioHomeActivity activity;

	public HomeOrderCallback(final UsuarioHomeActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(final PurchaseItem data) throws JSONException
	{
		super.onSuccess(data);
		ApiClient.loadDealDetail(this.activity, data.getDealId(), new OrderDealCallback(this, data));
	}
}
