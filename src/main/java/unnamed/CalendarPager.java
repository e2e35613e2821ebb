/*
 * Drives a paged month calendar in which months are numbered as a running index counted from
 * January 1970, and the pager shows the range minIndex to maxIndex, one page per month. The
 * constructor starts at the current month, wires the arrow buttons, page listener and adapter,
 * then syncs the label and page. The listener classes and the adapter read and write the shared
 * index fields directly, and updatePager must follow each change so the label, page and arrow
 * visibility agree.
 */
package unnamed;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.LocalDate;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

import java.util.Locale;

public class CalendarPager {

    private static final String TAG = CalendarPager.class.getSimpleName();

    private final View view;
    private final FragmentManager fragmentManager;

    final CalendarListener listener;

    protected int minIndex, currentIndex, maxIndex;

    protected ViewPager pager;
    protected TextView monthLabel;
    protected ImageButton prevButton, nextButton;

    public CalendarPager(View calendar_pager, FragmentManager fragmentManager, CalendarListener listener) {
        this.view = calendar_pager;
        this.fragmentManager = fragmentManager;
        this.listener = listener;

        // minIndex and maxIndex are still 0 here, that is January 1970, until setMinDate and
        // setMaxDate are called.
        this.currentIndex = indexOf(LocalDate.now());

        initViews();

        updatePager(false);
    }

    private void initViews() {
        // Controls
        prevButton = (ImageButton) view.findViewById(R.id.calendarPreviousMonthImageButton);
        prevButton.setOnClickListener(new PreviousMonthClickListener(this));

        nextButton = (ImageButton) view.findViewById(R.id.calendarNextMonthImageButton);
        nextButton.setOnClickListener(new NextMonthClickListener(this));

        monthLabel = (TextView) view.findViewById(R.id.calendarMonthTextView);

        pager = (ViewPager) view.findViewById(R.id.calendarViewPager);
        pager.setOffscreenPageLimit(1);
        pager.setClipToPadding(false);
        pager.setPageMargin(12);


        pager.setOnPageChangeListener(new MonthPageChangeListener(this));
        pager.setAdapter(new MonthPagerAdapter(this, fragmentManager));
    }

    public void setMinDate(LocalDate date) {
        this.minIndex = indexOf(date);
        // Raising the minimum drags the maximum and current month up with it, so min <= current <=
        // max holds; a minimum past the old maximum leaves a one-month range.
        this.maxIndex = Math.max(this.maxIndex, this.minIndex);
        this.currentIndex = Math.max(this.currentIndex, this.minIndex);

        // Refresh the pages of the adapter
        pager.getAdapter().notifyDataSetChanged();

        updatePager(false);
    }

    public void setMaxDate(LocalDate date) {
        this.maxIndex = indexOf(date);
        // The mirror of setMinDate: lowering the maximum pulls the minimum and current month down
        // with it.
        this.minIndex = Math.min(this.minIndex, this.maxIndex);
        this.currentIndex = Math.min(this.currentIndex, this.maxIndex);

        // Refresh the pages of the adapter
        pager.getAdapter().notifyDataSetChanged();

        updatePager(false);
    }

    protected void updatePager(boolean animate) {
        // Format month label
        LocalDate date = monthForIndex(currentIndex);
        String month = DateTimeFormat.forPattern("MMMM, yyyy").withLocale(new Locale("es", "ES")).print(date);
        monthLabel.setText(month);

        // Pages count from the minimum month; e.g. minimum March 2024 and current May 2024 give
        // page 2.
        int page = currentIndex - minIndex;

        // Navigate to page
        pager.setCurrentItem(page, animate);

        // INVISIBLE hides an arrow at either end of the range while keeping its space in the
        // layout.
        prevButton.setVisibility(currentIndex > minIndex ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(currentIndex < maxIndex ? View.VISIBLE : View.INVISIBLE);
    }

    protected LocalDate dateAt(int position) {
        return monthForIndex(minIndex + position);
    }

    protected LocalDate monthForIndex(int position) {
        // Inverse of indexOf: index 650 gives year 650/12+1970 = 2024 and month 650%12+1 = 3, so
        // March 2024; the day is always 1.
        int year = position / 12 + 1970;
        int month = position % 12 + 1;
        return new LocalDate(year, month, 1);
    }

    protected int indexOf(LocalDate date) {
        int year = date.getYear();
        int month = date.getMonthOfYear();

        // E.g. March 2024 gives (2024-1970)*12 + 2 = 650; the day of the month plays no part.
        return (year - 1970) * 12 + (month - 1);
    }
}
