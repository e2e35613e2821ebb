/*
 * Forwards a tap on the buy button to the detail activity's buyDeal, reached through the callback
 * that installed this listener.
 */
package unnamed;

import android.view.View;

class BuyClickListener implements View.OnClickListener {

    final DealDetailCallback parent;

    BuyClickListener(DealDetailCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onClick(View v) {
        parent.activity.buyDeal();
    }
}
