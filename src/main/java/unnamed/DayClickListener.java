/*
 * Passes the date stored in the clicked day button's tag by MonthGrid to the grid's listener, and
 * does nothing when the grid has none.
 */
package unnamed;

import org.joda.time.LocalDate;

import android.view.View;

class DayClickListener implements View.OnClickListener {

    final MonthGrid grid;

    DayClickListener(MonthGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View view) {
        if (grid.listener != null) {
            LocalDate date = (LocalDate) view.getTag();
            grid.listener.onDaySelected(date);
        }
    }
}
