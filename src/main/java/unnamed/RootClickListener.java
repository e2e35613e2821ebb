/*
 * Handles taps on the share bar's root. It forwards them to the bar's listener if there is one;
 * otherwise it hides the bar itself.
 */
package unnamed;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final ShareBar bar;

    RootClickListener(ShareBar shareBar) {
        bar = shareBar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onRootClick();
        } else {
            bar.hide();
        }
    }
}
