/*
 * Click handler for the share bar's WhatsApp icon. It calls the bar's listener, which ShareBar
 * attaches only when that listener is non-null.
 */
package unnamed;

import android.view.View;

class WhatsappClickListener implements View.OnClickListener {
    final ShareBar bar;

    WhatsappClickListener(ShareBar shareBar) {
        bar = shareBar;
    }

    @Override
    public void onClick(View v) {
        bar.listener.onWhatsappClick();
    }
}
