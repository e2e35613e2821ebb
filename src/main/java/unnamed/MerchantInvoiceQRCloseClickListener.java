/*
 * Click handler for the QR screen's close control. It finishes the activity without setting a
 * result.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.invoice.MerchantInvoiceQRActivity;

public class MerchantInvoiceQRCloseClickListener implements View.OnClickListener
{
	final MerchantInvoiceQRActivity activity;

	public MerchantInvoiceQRCloseClickListener(final MerchantInvoiceQRActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		this.activity.finish();
	}
}
