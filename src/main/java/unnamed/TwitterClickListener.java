/*
 * Click handler for the share bar's Twitter icon. It calls the bar's listener, which ShareBar
 * attaches only when that listener is non-null.
 */
package unnamed;

import android.view.View;

class TwitterClickListener implements View.OnClickListener {
    final ShareBar bar;

    TwitterClickListener(ShareBar shareBar) {
        bar = shareBar;
    }

    @Override
    public void onClick(View v) {
        bar.listener.onTwitterClick();
    }
}
