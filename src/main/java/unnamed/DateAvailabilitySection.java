/*
 * Shows a deal's end date and the weekdays it is valid on. initViews, run from the constructor,
 * maps each weekday letter to its TextView. bindDeal prints the end date and colours every mapped
 * day by whether its letter occurs in the deal's availability string. An empty availability hides
 * the whole section and leaves the day colours from any earlier bind in place.
 */
package unnamed;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

import java.util.HashMap;
import java.util.Map;

public class DateAvailabilitySection {

    protected View view;
    /**
     * Keys are the seven single-letter day codes, and the same letters are searched for in the
     * availability string.
     */
    protected Map<Character, TextView> dayViews = new HashMap<Character, TextView>();

    protected TextView dateView;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public DateAvailabilitySection(View view) {
        this.view = view;

        initViews();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Views
    ///////////////////////////////////////////////////////////////////////////

    private void setDayActive(char day, boolean active) {
        // Only keys of dayViews are passed in, so the lookup finds a view. Active and inactive
        // days differ only in background colour; the text is white in both cases.
        TextView dayView = dayViews.get(day);
        if (active) {
            dayView.setBackgroundColor(OpfApplication.getColorById(R.color.opf_blue_medium));
            dayView.setTextColor(OpfApplication.getColorById(R.color.opf_white));
        } else {
            dayView.setBackgroundColor(OpfApplication.getColorById(R.color.opf_gray_medium));
            dayView.setTextColor(OpfApplication.getColorById(R.color.opf_white));
        }
    }

    public void initViews() {
        dateView = (TextView) view.findViewById(R.id.dealAvailabilityDateTextView);
        dateView.setText("Hasta el ");

        dayViews.put('L', (TextView) view.findViewById(R.id.dealAvailabilityLTextView));
        dayViews.put('M', (TextView) view.findViewById(R.id.dealAvailabilityMTextView));
        dayViews.put('X', (TextView) view.findViewById(R.id.dealAvailabilityXTextView));
        dayViews.put('J', (TextView) view.findViewById(R.id.dealAvailabilityJTextView));
        dayViews.put('V', (TextView) view.findViewById(R.id.dealAvailabilityVTextView));
        dayViews.put('S', (TextView) view.findViewById(R.id.dealAvailabilitySTextView));
        dayViews.put('D', (TextView) view.findViewById(R.id.dealAvailabilityDTextView));
    }

    public void bindDeal(Deal deal) {
        // The pattern prints the two-digit day, the literal word de and the full month name in the
        // default locale. For example, day 5 gives 05 de followed by the month.
        DateTimeFormatter df = DateTimeFormat.forPattern("dd 'de' MMMM");
        dateView.setText("Hasta el " + df.print(deal.getEndDate()));

        String availability = deal.getAvailability();
        if (ValueUtils.isEmptyString(availability)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);

            for (char day : dayViews.keySet()) {
                // This is a plain substring test. With availability LMX, the L, M and X views turn
                // blue and the other four turn gray; letters outside the map are ignored.
                boolean active = (availability.contains("" + day));
                setDayActive(day, active);
            }
        }
    }

}
