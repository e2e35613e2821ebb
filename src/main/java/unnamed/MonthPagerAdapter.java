/*
 * Supplies one MonthFragment per month in the calendar's range, so getCount is maxIndex - minIndex
 * + 1 and page n shows the month n after minIndex. As a state adapter it may drop offscreen
 * fragments and keep only their saved state.
 */
package unnamed;

import org.joda.time.LocalDate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class MonthPagerAdapter extends FragmentStatePagerAdapter {

    final CalendarPager outer;

    MonthPagerAdapter(CalendarPager outer, FragmentManager fm) {
        // Init the adapter
        super(fm);

        this.outer = outer;
    }

    // Page for the given position
    @Override
    public Fragment getItem(int position) {
        LocalDate month = outer.dateAt(position);
        MonthFragment fragment = new MonthFragment(this, month);

        return fragment;
    }

    // Number of pages
    @Override
    public int getCount() {
        return outer.maxIndex - outer.minIndex + 1;
    }
}
