/*
 * Keeps the calendar's current month in step with swipes: a selected page maps back to minIndex
 * plus its position, and the label and arrows are refreshed without animation.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class MonthPageChangeListener implements ViewPager.OnPageChangeListener {

    final CalendarPager outer;

    MonthPageChangeListener(CalendarPager outer) {
        this.outer = outer;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Page selected: show the month of that page
    @Override
    public void onPageSelected(int position) {
        outer.currentIndex = outer.minIndex + position;
        outer.updatePager(false);
    }
}
