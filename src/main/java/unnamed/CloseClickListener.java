/*
 * Sends a tap on the banner close icon to onCloseClicked, which logs and hides.
 */
package unnamed;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final BannerAdHelper owner;

    CloseClickListener(BannerAdHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onCloseClicked();
    }
}
