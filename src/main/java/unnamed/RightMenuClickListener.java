/*
 * Opens the drawer attached to the right edge when the action bar's right menu icon is tapped.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class RightMenuClickListener implements View.OnClickListener {
    final ActionBarHelper helper;
    final DrawerLayout drawer;

    RightMenuClickListener(ActionBarHelper helper, DrawerLayout drawer) {
        this.helper = helper;
        this.drawer = drawer;
    }

    @Override
    public void onClick(View view) {
        this.drawer.openDrawer(Gravity.RIGHT);
    }
}
