/*
 * Covers a deal sold by date. Each test starts the server and opens home for Madrid, and
 * openCalendar then buys the guided visit and logs in to reach its calendar. The first test taps
 * calendar days by their day-of-month number, checks which options a day offers, and reads the
 * chosen day back from the order summary. The second test rotates the phone before it taps a day,
 * to show that the calendar's days survive the rotation.
 */
package com.veldadex.oferplan.order;

import static org.junit.Assert.assertTrue;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.order.OrderActivity;
import com.veldadex.oferplan.ui.order.OrderCalendarActivity;
import com.veldadex.oferplan.ui.order.OrderOptionListActivity;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A deal with dates: the calendar, the day's options and the order summary with the day. */
@RunWith(RobolectricTestRunner.class)
public class OrderDateTest {

    final Driver d = new Driver();

    @Before
    public void setUp() {
        d.startServer();
        d.openHome("Madrid");
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    /** Buys the guided visit from home, logging in on the way, which opens its calendar. */
    void openCalendar() {
        // The visit is row 13 of the home list, so the list is scrolled to its end first to bring
        // that row into reach.
        d.scroll("list", "end");
        d.item("list", 13);
        d.tap("COMPRAR");
        d.type("loginEmailEditText", "ana@example.com");
        d.type("loginPasswordEditText", "oferplan123");
        d.tap("loginLoginButton");
        d.current(OrderCalendarActivity.class);
    }

    @Test
    public void aDayWithAVisitLeadsToItsOptionAndTheSummaryShowsTheDay() {
        openCalendar();

        // A day without a visit does nothing.
        d.tap(String.valueOf(LocalDate.now().plusDays(4).getDayOfMonth()));
        d.current(OrderCalendarActivity.class);

        d.tap(String.valueOf(LocalDate.now().plusDays(3).getDayOfMonth()));
        // The result of current is compared with null, and a null result leaves an empty string,
        // so the assertion below fails and shows nothing rather than another screen's text.
        String options = d.current(OrderOptionListActivity.class) == null ? "" : d.screen();
        assertTrue(options, options.contains("Visita (dentro de 3 días)"));
        // The visit ten days out belongs to another day, so it must not be listed among this day's
        // options.
        assertTrue(options, !options.contains("Visita (dentro de 10 días)"));

        d.tap("Visita (dentro de 3 días)");
        d.current(OrderActivity.class);
        String summary = d.screen();
        // This is the day number followed by " de ", so if today is the 14th the summary must hold
        // "17 de ".
        String day = LocalDate.now().plusDays(3).getDayOfMonth() + " de ";
        assertTrue(summary, summary.contains("#buyOptionDateTextView \"" + day));
        assertTrue(summary, summary.contains("\"8,00€\""));
    }

    @Test
    public void aTurnedPhoneKeepsTheCalendarAndItsDays() {
        openCalendar();

        // Rotation happens before any day is tapped, so the tap only works if the recreated
        // calendar still holds its days.
        d.rotate();
        d.tap(String.valueOf(LocalDate.now().plusDays(3).getDayOfMonth()));
        String options = d.current(OrderOptionListActivity.class) == null ? "" : d.screen();
        assertTrue(options, options.contains("Visita (dentro de 3 días)"));
    }
}
