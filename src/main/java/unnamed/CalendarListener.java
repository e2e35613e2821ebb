package unnamed;

/**
 * Listener for calendar events
 */
public interface CalendarListener {

    /**
     * Hidden days still take a cell but can't be tapped.
     */
    boolean isVisible(AvailableDate date);

    /**
     * Only asked for visible days. Disabled days show struck through.
     */
    boolean isEnabled(AvailableDate date);

    /**
     * Only called for days that are both visible and enabled.
     */
    void onDaySelected(AvailableDate date);
}
