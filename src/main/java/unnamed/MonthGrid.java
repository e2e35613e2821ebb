/*
 * Builds a month's calendar as a table of day buttons, seven columns per row starting on Monday,
 * with blank cells padding the week before day 1 and after the last day. For each day the listener
 * decides visibility and whether it is enabled. Visible, enabled days get a click listener that
 * reports the date, disabled days are struck through, and hidden days are still laid out, struck
 * through, in black.
 */
package unnamed;

import org.joda.time.LocalDate;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

public class MonthGrid {

    private static final String TAG = MonthGrid.class.getSimpleName();

    private final View view;
    private TableLayout tableLayout;
    private LocalDate month;

    CalendarListener listener;


    public MonthGrid(View grid_view, LocalDate month, CalendarListener listener) {
        this.view = grid_view;
        this.month = month;
        this.listener = listener;

        bindViews();
        buildGrid();
    }

    private void bindViews() {
        this.tableLayout = (TableLayout) this.view.findViewById(R.id.calendarTableLayout);
    }

    private void buildGrid() {
        Context context = this.view.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        this.tableLayout.removeAllViews();

        TableLayout.LayoutParams lp1 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        // Every cell has the same 20dp base width and weight 1, so the seven cells share the row
        // equally, each with 3dp margins.
        TableRow.LayoutParams lp2 = new TableRow.LayoutParams(ViewAnimator.dpToPx(context, 20), ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        lp2.setMargins(ViewAnimator.dpToPx(context, 3), ViewAnimator.dpToPx(context, 3), ViewAnimator.dpToPx(context, 3), ViewAnimator.dpToPx(context, 3));

        TableRow row = new TableRow(context);
        this.tableLayout.addView(row, lp1);

        // Get the date for the first day of the month
        final LocalDate visibleMonth = new LocalDate(month.getYear(), month.getMonthOfYear(), 1);
        final int daysInMonth = visibleMonth.dayOfMonth().getMaximumValue();
        // Joda numbers weekdays from Monday 1 to Sunday 7.
        final int firstWeekday = visibleMonth.getDayOfWeek();

        // Fill the week before the first day of the month
        int startIndex = firstWeekday - 1;
        // E.g. a month starting on Wednesday (3) gets 2 blank cells, and its day 1 goes in column
        // 3.
        int colIndex = startIndex + 1;

        for (int i = 0; i < startIndex; i++) {
            row.addView(new TextView(context), lp2);
        }

        // Add the days for the month
        for (int i = 1; i <= daysInMonth; i = i + 1) {

            // Start a new row
            if (colIndex > 7) {
                // Column 8 wraps to column 1 of a fresh row; with a Wednesday start, day 6 (a
                // Monday) opens row two.
                colIndex = 1;
                row = new TableRow(context);
                this.tableLayout.addView(row, lp1);
            }

            // Without a listener every day is visible and enabled; isEnabled is asked only for
            // visible days.
            boolean enabled = true;
            boolean visible = true;
            LocalDate day = new LocalDate(month.getYear(), month.getMonthOfYear(), i);

            if (listener != null) {
                visible = listener.isVisible(day);
                if (visible) {
                    enabled = listener.isEnabled(day);
                }
            }

            // Create the button for the item
            Button button = (Button) inflater.inflate(R.layout.calendar_day_layout, null);

            // The tag carries the date that DayClickListener hands to the listener.
            button.setTag(day);
            button.setText(Integer.toString(i));

            // Add
            row.addView(button, lp2);

            if (visible) {
                button.setEnabled(enabled);

                if (enabled) {
                    button.setOnClickListener(new DayClickListener(this));
                } else {
                    // Strike the text
                    button.setPaintFlags(button.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                button.setBackgroundResource(R.drawable.sw_blue_medium_button_background);
                button.setTextColor(OpfApplication.getColorById(R.color.opf_white));
            } else {
                // Hidden days get neither a listener nor the blue background, only struck-through
                // black text.
                button.setPaintFlags(button.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                button.setTextColor(OpfApplication.getColorById(R.color.opf_black));
            }

            colIndex = colIndex + 1;
        }

        // Fill the week after the last day
        for (int i = colIndex; i < 8; i++) {
            // colIndex is the next free column, so 8 - colIndex blanks complete the last row;
            // after a day in column 7 it is 8 and none are added.
            row.addView(new TextView(context), lp2);
        }
    }

}
