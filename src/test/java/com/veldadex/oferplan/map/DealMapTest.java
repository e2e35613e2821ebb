/*
 * Opens the near-me map from the home's right menu, with a position set through d beforehand. It
 * then checks markers, clustering by zoom, info windows, and an address search that moves the
 * camera. It also checks the messages for a missing position, an unknown address and a failed
 * lookup. Marker titles are either deal titles or a count such as "2 ubicaciones" for a cluster,
 * and titles() lists both kinds.
 */
package com.veldadex.oferplan.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.deal.UsuarioDealMapActivity;
import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deals near me on a map, from the home screen's right menu. */
@RunWith(RobolectricTestRunner.class)
public class DealMapTest {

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

    List<String> titles() {
        List<String> out = new ArrayList<>();
        for (Marker m : d.map().getMarkers()) out.add(m.getTitle());
        return out;
    }

    void openMap(double lat, double lng) {
        d.location(lat, lng);
        d.tap("actionbarRightMenuImageView");
        d.tap("Cerca de mí");
    }

    @Test
    public void nearbyDealsClusterOpenAndAddressSearchMovesTheMap() {
        openMap(40.4169, -3.7035);
        d.current(UsuarioDealMapActivity.class);
        // At the opening zoom nearby deals group, so a two-place cluster shows and the dinner deal
        // has no marker of its own.
        assertTrue(titles().toString(), titles().contains("2 ubicaciones"));
        assertFalse(titles().contains("Cena romántica con vistas"));

        d.zoom(15);
        // At zoom 15 the clusters split into 17 markers, and both deals named below get their own.
        assertEquals(17, d.map().getMarkers().size());
        assertTrue(titles().contains("Cena romántica con vistas"));
        assertTrue(titles().contains("Entradas para el musical de la Gran Vía"));

        // Tapping a marker opens its info window, whose layout has a dealTitleTextView. Tapping
        // the window opens the detail, which shows the merchant name.
        d.marker("Tapas y cañas en la Cava Baja");
        TextView title = d.map().getInfoWindowView().findViewById(com.veldadex.oferplan.heraldo.R.id.dealTitleTextView);
        assertEquals("Tapas y cañas en la Cava Baja", title.getText().toString());
        d.infoWindow();
        assertTrue(d.screen().contains("Bar El Tempranillo"));
        d.current(UsuarioDealDetailActivity.class);
        // Back returns to the map, where the address search field is.
        d.back();

        d.type("searchTextEditText", "Calle de Goya 45");
        d.tap("searchImageView");
        LatLng target = d.map().getCameraPosition().target;
        // The found address moves the camera to its coordinates at zoom 15.
        assertEquals(40.4245, target.latitude, 1e-6);
        assertEquals(-3.6773, target.longitude, 1e-6);
        assertEquals(15f, d.map().getCameraPosition().zoom, 0f);

        d.type("searchTextEditText", "Calle Inventada 99");
        d.tap("searchImageView");
        // An address with no results shows a message quoting the query in brackets. The camera
        // stays where the previous search put it.
        assertTrue(d.screen().contains("No se han encontrado resultados para tu búsqueda [Calle Inventada 99]"));
        assertEquals(40.4245, d.map().getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void withoutAPositionNoMapOpens() {
        // No position was set in this test, so the tap leaves the home activity in front with a
        // message.
        d.tap("actionbarRightMenuImageView");
        d.tap("Cerca de mí");
        d.current(UsuarioHomeActivity.class);
        assertTrue(d.screen().contains("No hemos podido establecer tu ubicación."));
    }

    @Test
    public void theChosenCategoryLimitsTheMap() {
        d.tap("actionbarRightMenuImageView");
        // A category picked on home carries over to the map. It shows in the menu entry and limits
        // the map to 5 markers, one of them a three-place cluster.
        d.tap("Restaurantes");
        openMap(40.4169, -3.7035);
        d.current(UsuarioDealMapActivity.class);
        assertTrue(d.screen().contains("menuEntryNameTextView \"Restaurantes\""));
        List<String> titles = titles();
        assertEquals(titles.toString(), 5, titles.size());
        assertTrue(titles.contains("3 ubicaciones"));
        assertTrue(titles.contains("Cena romántica con vistas"));
        assertFalse(titles.contains("Clase de cocina japonesa"));
    }

    @Test
    public void aFailedLookUpIsShownAndTheMapStays() {
        openMap(40.4169, -3.7035);
        LatLng before = d.map().getCameraPosition().target;
        // The server stops after the map is open, so only the address lookup fails. Its message is
        // headed Búsqueda por dirección and the camera keeps its target.
        d.stopServer();
        d.type("searchTextEditText", "Plaza Mayor");
        d.tap("searchImageView");
        assertTrue(d.screen(), d.screen().contains("Búsqueda por dirección"));
        assertEquals(before, d.map().getCameraPosition().target);
    }
}
