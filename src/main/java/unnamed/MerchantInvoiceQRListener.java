/*
 * Receives each updated voucher session for the QR screen and stores it on the activity. It then
 * reads the status label back from the stored session and shows it both as a short toast and in
 * the status text view.
 */
package unnamed;

import android.widget.Toast;

import com.veldadex.oferplan.ui.invoice.MerchantInvoiceQRActivity;

public class MerchantInvoiceQRListener implements ApiClient.Listener
{
	final MerchantInvoiceQRActivity activity;

	public MerchantInvoiceQRListener(final MerchantInvoiceQRActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onChanged(final Voucher qrSession)
	{
		MerchantInvoiceQRActivity.setQrSession(this.activity, qrSession);
		final String status = MerchantInvoiceQRActivity.getQrSession(this.activity).getStatus().getLabel();
		Toast.makeText(this.activity.getBaseContext(), status, Toast.LENGTH_SHORT).show();
		this.activity.statusTextView.setText(status);
	}
}
