/*
 * Holds the title TextView of a deal section; the constructor looks it up and blanks it, and
 * bindDeal later sets the deal's title.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class DealInfoSection {

    protected View rootView;
    protected TextView titleText;

    public DealInfoSection(View view) {
        rootView = view;
        findViews();
    }

    public void findViews() {
        titleText = (TextView)rootView.findViewById(R.id.dealTitleTextView);
        titleText.setText("");
    }

    /**
     * includeImages is accepted but has no effect here; only the title is set.
     */
    public void bindDeal(Deal deal, boolean includeImages) {
        titleText.setText(deal.getTitle());
    }
}
