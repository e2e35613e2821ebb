/*
 * Shows a deal's purchase counter and remaining time, hiding the whole stats view when neither has
 * anything to show. Both child layouts get default visibility in findViews, and bindDeal overrides
 * them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

public class DealStatsViewHolder {

    protected View rootView;

    protected View purchasesLayout;
    protected TextView purchasesText;
    protected View endDateLayout;
    protected TextView endDateText;

    public DealStatsViewHolder(View view) {
        rootView = view;
        findViews();
    }

    public void findViews() {
        purchasesLayout = rootView.findViewById(R.id.dealStatsNumPurchasesLayout);
        purchasesLayout.setVisibility(View.GONE);
        purchasesText = (TextView)rootView.findViewById(R.id.dealStatsNumPurchasesTextView);
        endDateLayout = rootView.findViewById(R.id.dealStatsFechaFinLayout);
        endDateLayout.setVisibility(View.VISIBLE);
        endDateText = (TextView)rootView.findViewById(R.id.dealStatsFechaFinTextView);
    }

    /**
     * The counter appears only when the deal allows it and is not FLEX. ASC shows how many have
     * it, DESC how many remain, and NONE hides it. A count of exactly 1 selects the singular
     * wording.
     */
    public void bindDeal(Deal deal) {
        //se configura la visibilidad de los purchases
        if (deal.isViewCurrentPurchases() && deal.getType() != ItemType.FLEX) {
            switch (deal.getCountdownType()) {
                case NONE:
                    purchasesLayout.setVisibility(View.GONE);
                    break;
                case ASC:
                    purchasesLayout.setVisibility(View.VISIBLE);
                    if (deal.getNumPurchases() == 1) {
                        purchasesText.setText(String.format("Ya lo tiene %d", deal.getNumPurchases()));
                    } else {
                        purchasesText.setText(String.format("Ya lo tienen %d", deal.getNumPurchases()));
                    }
                    break;
                case DESC:
                    purchasesLayout.setVisibility(View.VISIBLE);
                    if (deal.getNumPurchases() == 1) {
                        purchasesText.setText(String.format("Queda %d", deal.getNumPurchases()));
                    } else {
                        purchasesText.setText(String.format("Quedan %d", deal.getNumPurchases()));
                    }
                    break;
            }
        } else {
            purchasesLayout.setVisibility(View.GONE);
        }

        //se configura la visibilidad de las endDate y el texto de estado
        long unixEndDate = deal.getEndDate().getMillis() / 1000;
        long serverTimestamp = OpfApplication.getServerTimestamp();
        long diffSeconds = unixEndDate - serverTimestamp;
        // An empty availability string forces zero, which hides the countdown even when the end
        // date is in the future.
        if (ValueUtils.isEmptyString(deal.getAvailability())) {
            diffSeconds = 0;
        }
        String finText = "";
        if (diffSeconds > 0) {
            long mins = 0;
            long hours = 0;
            long days = 0;
            // The time is split into days, hours and minutes, and leftover seconds are dropped.
            // For example, 90061 s gives 1 day, remainder 3661, 1 hour, remainder 61, 1 minute,
            // which becomes "1d 1h 1'". Zero units are skipped, so 3600 s gives "1h".
            days = diffSeconds / (60 * 60 * 24);
            diffSeconds -= days * (60 * 60 * 24);
            hours = diffSeconds / (60 * 60);
            diffSeconds -= hours * (60 * 60);
            mins = diffSeconds / 60;
            diffSeconds -= mins * 60;
            if (days > 0) {
                finText += String.format(" %dd", days);
            }
            if (hours > 0) {
                finText += String.format(" %dh", hours);
            }
            if (mins > 0) {
                finText += String.format(" %d'", mins);
            }
            finText = finText.trim();
        }
        // A positive difference under 60 s produces no text, so the end-date row hides just as it
        // does for a past end date.
        if (!ValueUtils.isEmptyString(finText)) {
            endDateLayout.setVisibility(View.VISIBLE);
            endDateText.setText(finText);
        } else {
            endDateLayout.setVisibility(View.GONE);
        }

        // Must run after both child visibilities are decided, because the root view is shown only
        // if at least one child is visible.
        if (purchasesLayout.getVisibility() == View.VISIBLE || endDateLayout.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }


    }

}
