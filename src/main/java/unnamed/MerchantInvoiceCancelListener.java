/*
 * Price input listener for the merchant invoice screen. Every change it is notified of calls the
 * activity's static refresh.
 */
package unnamed;

import com.veldadex.oferplan.ui.invoice.MerchantInvoiceActivity;

public class MerchantInvoiceCancelListener implements PriceInput.Listener
{
	final MerchantInvoiceActivity activity;

	public MerchantInvoiceCancelListener(final MerchantInvoiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onChanged(final PriceInput sender)
	{
		MerchantInvoiceActivity.refresh(this.activity);
	}
}
