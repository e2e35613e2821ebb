/*
 * Drawer menu click handler for the merchant home screen.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;

/**
 * closeDrawers() on the drawer layout runs before the refunds screen opens.
 */
public class HomeOpenFirstClickListener implements View.OnClickListener {

    final MerchantHomeActivity activity;

    public HomeOpenFirstClickListener(final MerchantHomeActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Uses the same static drawer accessor as the other home menu handlers; the drawer is closed
     * before openRefunds is called on the activity.
     */
    @Override
    public void onClick(final View v) {
        final DrawerLayout drawerLayout = MerchantHomeActivity.getDrawerLayout(activity);
        drawerLayout.closeDrawers();
        activity.openRefunds();
    }
}
