/*
 * Shows the deal's reservation phone number and makes it clickable. initViews, run from the
 * constructor, clears the text. bindDeal hides the whole section when the deal has no phone;
 * otherwise it shows the number and attaches a PhoneClickListener for this section and deal.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class ReservationPhoneSection {

    protected View view;
    protected TextView phoneView;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public ReservationPhoneSection(View view) {
        this.view = view;

        initViews();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Main
    ///////////////////////////////////////////////////////////////////////////

    public void initViews() {
        phoneView = (TextView) view.findViewById(R.id.dealReservationPhoneTextView);
        phoneView.setText("");
    }

    public void bindDeal(Deal deal) {
        if (ValueUtils.isEmptyString(deal.getPhone())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);

            phoneView.setText(deal.getPhone());
            // Each bind replaces the previous listener, so clicks refer to the current deal. A
            // bind without a phone keeps the old listener, but the section is hidden.
            phoneView.setOnClickListener(new PhoneClickListener(this, deal));
        }
    }

}
