/*
 * Submit handler for the invoice screen. It builds a purchase item from the deal id, the selected
 * option's pack id, the two entered amounts and the comment text, then starts a transaction whose
 * result MerchantInvoiceCallback handles.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.invoice.MerchantInvoiceActivity;

public class MerchantInvoiceSubmitClickListener implements View.OnClickListener
{
	final MerchantInvoiceActivity activity;

	public MerchantInvoiceSubmitClickListener(final MerchantInvoiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		final PurchaseItem purchaseItem = new PurchaseItem();
		purchaseItem.setDealId(MerchantInvoiceActivity.getDeal(this.activity).getId());
		purchaseItem.setPackId(MerchantInvoiceActivity.getOption(this.activity).getPackId());
		purchaseItem.setPackPrice(this.activity.getCsoAmount());
		purchaseItem.setSinglePrice(this.activity.getCfoAmount());
		// An untouched comment field is sent as an empty string.
		purchaseItem.setMore(MerchantInvoiceActivity.getCommentsEditText(this.activity).getText().toString());
		ApiClient.startTransaction(this.activity, purchaseItem, new MerchantInvoiceCallback(this));
	}
}
