package unnamed;

import android.view.View;

/**
 * Steps the calendar back one month, never before minIndex, and animates the pager to it.
 */
class PreviousMonthClickListener implements View.OnClickListener {

    final CalendarPager outer;

    PreviousMonthClickListener(CalendarPager outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.currentIndex = Math.max(outer.currentIndex - 1, outer.minIndex);
        outer.updatePager(true);
    }
}
