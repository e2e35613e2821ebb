package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;

/**
 * closeDrawers() on the drawer layout runs before the barcode scanner opens.
 */
public class HomeThirdClickListener implements View.OnClickListener {

    final MerchantHomeActivity activity;

    public HomeThirdClickListener(MerchantHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MerchantHomeActivity.getDrawerLayout(activity).closeDrawers();
        activity.openBarcodeScanner();
    }
}
