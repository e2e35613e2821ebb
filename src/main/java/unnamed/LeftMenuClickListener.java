/*
 * Opens the drawer attached to the left edge when the action bar's left menu icon is tapped.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class LeftMenuClickListener implements View.OnClickListener {
    final ActionBarHelper helper;
    final DrawerLayout drawer;

    LeftMenuClickListener(ActionBarHelper helper, DrawerLayout drawer) {
        this.helper = helper;
        this.drawer = drawer;
    }

    @Override
    public void onClick(View view) {
        this.drawer.openDrawer(Gravity.LEFT);
    }
}
