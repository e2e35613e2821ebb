package unnamed;

import android.view.View;

/**
 * Steps the calendar forward one month, never past maxIndex, and animates the pager to it.
 */
class NextMonthClickListener implements View.OnClickListener {

    final CalendarPager outer;

    NextMonthClickListener(CalendarPager outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.currentIndex = Math.min(outer.currentIndex + 1, outer.maxIndex);
        outer.updatePager(true);
    }
}
