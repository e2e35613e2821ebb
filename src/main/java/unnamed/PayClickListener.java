/*
 * Forwards a tap on the FLEX "Pagar" button to the detail activity's onFlexInfoRequested.
 */
package unnamed;

import android.view.View;

class PayClickListener implements View.OnClickListener {

    final DealDetailCallback parent;

    PayClickListener(DealDetailCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onClick(View v) {
        parent.activity.onFlexInfoRequested();
    }
}
