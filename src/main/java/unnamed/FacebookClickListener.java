/*
 * Click handler for the share bar's Facebook icon. It calls the bar's listener, which ShareBar
 * attaches only when that listener is non-null.
 */
package unnamed;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final ShareBar bar;

    FacebookClickListener(ShareBar shareBar) {
        bar = shareBar;
    }

    @Override
    public void onClick(View v) {
        bar.listener.onFacebookClick();
    }
}
