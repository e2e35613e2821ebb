package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;

/**
 * Every drawer callback is empty, so registering this listener changes no behaviour.
 */
public class HomeDrawerListener implements DrawerLayout.f {
    final MerchantHomeActivity activity;

    public HomeDrawerListener(final MerchantHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(final int arg0) {

    }

    @Override
    public void a(final View arg0) {

    }

    @Override
    public void a(final View arg0, final float arg1) {

    }

    @Override
    public void b(final View arg0) {

    }

}
