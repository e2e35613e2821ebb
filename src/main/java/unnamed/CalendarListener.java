/*
 * Per-day callbacks: whether a day shows, whether it can be picked, and its selection.
 */
package unnamed;

import org.joda.time.LocalDate;

/**
 * Listener for calendar events
 */
public interface CalendarListener {

    boolean isVisible(LocalDate date);

    boolean isEnabled(LocalDate date);

    void onDaySelected(LocalDate date);
}
