/*
 * Handles the purchase item returned by the transaction that MerchantInvoiceSubmitClickListener
 * starts. It opens the QR screen from that listener's activity with the returned item.
 */
package unnamed;

import com.veldadex.oferplan.ui.invoice.MerchantInvoiceQRActivity;

import org.json.JSONException;

class MerchantInvoiceCallback extends ResponseHandler<PurchaseItem>
{
	final MerchantInvoiceSubmitClickListener owner;

	MerchantInvoiceCallback(final MerchantInvoiceSubmitClickListener owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(final PurchaseItem data) throws JSONException
	{
		super.onSuccess(data);
		MerchantInvoiceQRActivity.start(this.owner.activity, 1, data);
	}
}
