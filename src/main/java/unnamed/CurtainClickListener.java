/*
 * Toggles a curtain on a header tap, first closing the group's open curtain so that a tap-opened
 * curtain replaces the previous one.
 */
package unnamed;

import android.view.View;

class CurtainClickListener implements View.OnClickListener {
    final Curtain curtain;

    CurtainClickListener(Curtain curtain) {
        this.curtain = curtain;
    }

    @Override
    public void onClick(View view) {
        if (curtain.isCollapsed()) {
            Curtain active = curtain.group.getActive();
            if (active != null) {
                active.close();
            }

            curtain.open();
        } else {
            curtain.close();
        }
    }
}
