/*
 * Drives a deal's booking calendar. Tapping a day opens the option list for that date only when
 * the deal has options on it, and two raw date lists answer the calendar's visibility and enabled
 * queries.
 */
package unnamed;

import org.joda.time.LocalDate;

import com.veldadex.oferplan.ui.order.OrderCalendarActivity;
import com.veldadex.oferplan.ui.order.OrderOptionListActivity;

import java.util.List;

public class OrderCalendarDateListener implements CalendarListener {
	final OrderCalendarActivity activity;
	final List disabledDates, enabledDates;
	
	public OrderCalendarDateListener(final OrderCalendarActivity activity, final List disabledDates2, final List enabledDates2) {
		this.activity = activity;
		this.disabledDates = disabledDates2;
		this.enabledDates = enabledDates2;
	}
	
	@Override
	public void onDaySelected(final LocalDate date) {
		// Days with no options do nothing on tap. Otherwise the option list starts with request
		// code 2, the order, the deal and the chosen date.
		if(ValueUtils.isEmptyCollection(OrderCalendarActivity.getDeal(activity).findOptionsByDate(date)) == false) {
			OrderOptionListActivity.start(
					activity,
					2,
					OrderCalendarActivity.getOrder(activity),
					OrderCalendarActivity.getDeal(activity),
					date);
		}
	}

	@Override
	public boolean isVisible(final LocalDate date) {
		// The lists are raw, so any element that is not an LocalDate throws ClassCastException
		// here.
		for (final LocalDate disabledDate : (List<LocalDate>) disabledDates) {
			if (disabledDate.isEqual(date)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean isEnabled(final LocalDate date) {
		for (final LocalDate disabledDate : (List<LocalDate>) enabledDates) {
			if (disabledDate.isEqual(date)) {
				return true;
			}
		}
		return false;
	}
}
