/*
 * Drawer listener whose four callbacks all have empty bodies, so registering it on the merchant
 * home drawer makes no drawer event change anything. It keeps a reference to the home activity it
 * was built with.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;

public class HomeDrawerListener implements DrawerLayout.DrawerListener {
    final MerchantHomeActivity activity;

    public HomeDrawerListener(final MerchantHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(final int arg0) {

    }

    @Override
    public void onDrawerOpened(final View arg0) {

    }

    @Override
    public void onDrawerSlide(final View arg0, final float arg1) {

    }

    @Override
    public void onDrawerClosed(final View arg0) {

    }

}
