/*
 * Exercises the user app's home screen, reached through the splash's location picker. It covers
 * paging and pull-to-refresh of the deal list, drawer filters, the Valencia banner and
 * interstitial, text search and switching location. Tests read the list through the activity's
 * adapter and compare titles. They use the server's recorded API paths to count the requests a
 * gesture caused. Each test calls home first, because setUp stops on the location list.
 */
package com.veldadex.oferplan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.deal.UsuarioDealSearchActivity;
import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;
import com.veldadex.oferplan.ui.splash.UsuarioSplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import unnamed.Deal;
import unnamed.ItemArrayAdapter;

/** The home's deal list, drawer filters, banners, text search and change of location. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    final Driver d = new Driver();
    StandInServer server;

    @Before
    public void setUp() {
        server = d.startServer();
        d.launch(UsuarioSplashActivity.class);
        d.tap("splashLocationLayout");
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    UsuarioHomeActivity home(String location) {
        // The location is tapped by its visible text, so it must match a city the splash offers.
        d.tap(location);
        return d.current(UsuarioHomeActivity.class);
    }

    List<String> titles(ItemArrayAdapter<Deal> adapter) {
        List<String> out = new ArrayList<>();
        // Collects every loaded row's title in adapter order.
        for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getItem(i).getTitle());
        return out;
    }

    int calls(String path) {
        int n = 0;
        // Only exact path matches count, so a request on a longer or different path is not
        // included.
        for (String p : server.getApiCalls()) if (p.equals(path)) n++;
        return n;
    }

    @Test
    public void browsePagesRefreshAndOpenDeal() {
        UsuarioHomeActivity home = home("Madrid");
        ItemArrayAdapter<Deal> deals = UsuarioHomeActivity.getDealList(home).getBaseAdapter();
        // The first page holds 10 deals.
        assertEquals(10, deals.getCount());
        d.pull("homeDealListView");
        // A pull repeats the first-page request: one call on opening plus one from the pull gives
        // 2.
        assertEquals(2, calls("/api/deal/1.0/.json"));
        d.scroll("homeDealListView", "end");
        // Scrolling to the end fetches the second page, which adds 7 deals for 17 in all.
        assertEquals(17, deals.getCount());
        // the second page is short: scrolling to its end asks for no third page
        d.scroll("homeDealListView", "end");
        // The count is still 3: opening, the pull and the second page, which uses the same path.
        // The second scroll sent nothing.
        assertEquals(3, calls("/api/deal/1.0/.json"));
        // Item rows count from 1, so screen row 12 is adapter index 11.
        d.item("list", 12);
        assertEquals(deals.getItem(11).getId(), d.current(UsuarioDealDetailActivity.class).getIntent().getIntExtra("dealId", -1));
    }

    @Test
    public void drawerCategoryAndSectionFilter() {
        UsuarioHomeActivity home = home("Madrid");
        d.tap("actionbarRightMenuImageView");
        // Picking the category refills the adapter in place with its 7 deals.
        d.tap("Restaurantes");
        ItemArrayAdapter<Deal> deals = UsuarioHomeActivity.getDealList(home).getBaseAdapter();
        assertEquals(7, deals.getCount());
        assertTrue(titles(deals).contains("Tapas y cañas en la Cava Baja"));
        d.tap("actionbarRightMenuImageView");
        // A section replaces the category filter, leaving exactly these three titles in the
        // server's order.
        d.tap("Escapadas");
        assertEquals(List.of("Circuito spa y masaje relajante", "Cena romántica con vistas", "Escapada rural a la Sierra de Guadarrama"), titles(deals));
    }

    @Test
    public void bannerAndInterstitial() {
        // Valencia's home opens with an interstitial shown.
        home("Valencia");
        View interstitial = d.current().findViewById(com.veldadex.oferplan.heraldo.R.id.opfInterstitialLayout);
        assertTrue(interstitial.isShown());
        // Tapping the banner records an outgoing event carrying the banner's path and closes the
        // interstitial. The banner itself stays visible.
        d.tap("opfBannerImageView");
        assertTrue(d.takeEvents().contains("/site/fallas/"));
        assertFalse(interstitial.isShown());
        assertTrue(d.current().findViewById(com.veldadex.oferplan.heraldo.R.id.opfBannerLayout).isShown());
    }

    @Test
    public void textSearchAndEmptyQuery() {
        home("Madrid");
        d.tap("actionbarRightMenuImageView");
        d.tap("Buscador");
        UsuarioDealSearchActivity search = d.current(UsuarioDealSearchActivity.class);
        d.type("searchTextEditText", "tasca");
        d.tap("searchImageView");
        ItemArrayAdapter<Deal> found = UsuarioDealSearchActivity.getListController(search).getBaseAdapter();
        assertEquals(List.of("Menú degustación para dos en La Tasca de Pepe", "Pago Flex en La Tasca de Pepe: 20% de descuento"), titles(found));
        // An empty query sends no request, so the text-search path is called only once, for tasca.
        d.type("searchTextEditText", "");
        d.tap("searchImageView");
        assertEquals(1, calls("/api/deal/1.0/filter/text.json"));
    }

    @Test
    public void searchWithServerDownShowsError() {
        home("Madrid");
        d.tap("actionbarRightMenuImageView");
        d.tap("Buscador");
        // The server stops after the search screen is open, so only the query request fails.
        d.stopServer();
        d.type("searchTextEditText", "tasca");
        d.tap("searchImageView");
        assertNotNull(d.dialog());
        assertTrue(d.screen(), d.screen().contains("conexión"));
    }

    @Test
    public void changeLocationReloadsDeals() {
        UsuarioHomeActivity home = home("Madrid");
        d.tap("actionbarLeftMenuImageView");
        // Picking Valencia through the drawer sets location id 2 and reloads the list in place.
        // The adapter taken from the same activity now starts with a Valencia deal.
        d.tap("Provincia/Ciudad");
        d.tap("Valencia");
        assertEquals(Integer.valueOf(2), OpfApplication.getCurrentLocationId());
        List<String> titles = titles(UsuarioHomeActivity.getDealList(home).getBaseAdapter());
        assertEquals(10, titles.size());
        assertEquals("Paella valenciana junto a la playa", titles.get(0));
    }
}
