/*
 * Second step of HomeOrderCallback's chain. Once the purchase's deal has loaded, it opens the
 * order screen from the home activity with that deal and the purchase item captured at
 * construction.
 */
package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

import org.json.JSONException;

class OrderDealCallback extends ResponseHandler<Deal>
{
	final HomeOrderCallback owner;
	final PurchaseItem purchaseItem;

	OrderDealCallback(final HomeOrderCallback owner, final PurchaseItem purchaseItem)
	{
		super();
		this.owner = owner;
		this.purchaseItem = purchaseItem;
	}

	@Override
	public void onSuccess(final Deal data) throws JSONException
	{
		super.onSuccess(data);
		OrderActivity.start(this.owner.activity, 10, data, this.purchaseItem);
	}
}
