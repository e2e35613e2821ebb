/*
 * Click listener that opens the barcode scanner on the merchant home activity it was given.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;

/**
 * Holds the activity directly and does nothing on click but call openBarcodeScanner.
 */
public class HomeButtonClickListener implements View.OnClickListener {

    final MerchantHomeActivity activity;

    public HomeButtonClickListener(final MerchantHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.openBarcodeScanner();
    }
}
