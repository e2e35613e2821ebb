/*
 * Routes a tap on the action bar's back icon to the owning screen's onBackPressed.
 */
package unnamed;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ActionBarHelper helper;

    BackClickListener(ActionBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.activity.onBackPressed();
    }
}
