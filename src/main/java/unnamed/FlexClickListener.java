/*
 * Click handler for the share bar's flex icon. It calls the bar's listener, which ShareBar
 * attaches only when that listener is non-null.
 */
package unnamed;

import android.view.View;

class FlexClickListener implements View.OnClickListener {
    final ShareBar bar;

    FlexClickListener(ShareBar shareBar) {
        bar = shareBar;
    }

    @Override
    public void onClick(View v) {
        bar.listener.onFlexClick();
    }
}
