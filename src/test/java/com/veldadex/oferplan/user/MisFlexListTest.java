/*
 * Tests for the logged-in user's Mis flex list. setUp logs in as ana at Madrid and opens the list
 * from the menu. shown() reads the deal ids straight from the activity's list adapter, and the
 * server object is kept so the tests can check user 1001's list on the server side as well. One
 * test removes a deal with a swipe and reloads through the spinner. The other stops the server
 * first, so the removal request fails.
 */
package com.veldadex.oferplan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.user.UsuarioMisFlexListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import unnamed.ItemArrayAdapter;
import unnamed.Deal;

/** The Mis flex list, its status spinner and swipe to remove. */
@RunWith(RobolectricTestRunner.class)
public class MisFlexListTest {

    final Driver d = new Driver();
    StandInServer server;
    UsuarioMisFlexListActivity list;

    @Before
    public void setUp() {
        server = d.startServer();
        d.logIn("Madrid", "ana@example.com", "oferplan123");
        d.tap("actionbarLeftMenuImageView");
        d.tap("Mis flex");
        list = d.current(UsuarioMisFlexListActivity.class);
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    /**
     * Ids come in adapter order. An empty adapter gives an empty list.
     */
    List<Integer> shown() {
        ItemArrayAdapter<Deal> adapter = list.listController.getBaseAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) ids.add(adapter.getItem(i).getId());
        return ids;
    }

    @Test
    public void swipedDealLeavesTheServerListAndStaysGoneAfterAReload() {
        assertEquals(Arrays.asList(1016), shown());
        // The swipe lands on the row of deal 1016, the only one shown, which the rest of the test
        // proves by its absence.
        d.swipe("misflexListView", 1);
        assertTrue(d.screen().contains("La oferta ha sido eliminada de tus flex"));
        d.tap("Aceptar");
        // The server's list for user 1001 no longer holds 1016, so the removal reached the server
        // and not just the screen.
        assertEquals(Arrays.asList(1002), server.getMisFlex("1001"));
        d.choose("misflexSpinner", 1);
        assertEquals(Arrays.asList(1002), shown());
        // Switching back to spinner position 0 reloads the first list. It comes back empty, and
        // the screen text shows the empty-list view by its id.
        d.choose("misflexSpinner", 0);
        assertEquals(Arrays.asList(), shown());
        assertTrue(d.screen().contains("#misflexEmptyListTextView"));
    }

    @Test
    public void swipeThatTheServerDoesNotTakeKeepsTheDeal() {
        // The list was loaded in setUp, so stopping the server here makes only the removal request
        // fail.
        d.stopServer();
        d.swipe("misflexListView", 1);
        assertTrue(d.screen(), d.screen().contains("revisa tu conexión"));
        assertEquals(Arrays.asList(1016), shown());
    }
}
