/*
 * Builds a tel: URI from the deal's phone when clicked and starts it with ACTION_DIAL through the
 * section view's context, so the number is shown in the dialer but not called.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the deal's reservation phone.
 */
class PhoneClickListener implements View.OnClickListener {
    final ReservationPhoneSection section;
    final Deal deal;

    PhoneClickListener(ReservationPhoneSection section, Deal deal) {
        this.section = section;
        this.deal = deal;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + deal.getPhone()));
        section.view.getContext().startActivity(intent);
    }
}
