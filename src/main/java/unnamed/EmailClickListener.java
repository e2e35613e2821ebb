/*
 * Click handler for the share bar's email icon. It calls the bar's listener, which ShareBar
 * attaches only when that listener is non-null.
 */
package unnamed;

import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final ShareBar bar;

    EmailClickListener(ShareBar shareBar) {
        bar = shareBar;
    }

    @Override
    public void onClick(View v) {
        bar.listener.onEmailClick();
    }
}
