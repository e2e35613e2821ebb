/*
 * Reaches a deal's detail through the near-me map's info window and checks the address map opened
 * from it. One test opens that map from the merchant location line and expects both addresses as
 * markers inside the visible region. The other opens it from one row of the address list and
 * expects the camera on that address.
 */
package com.veldadex.oferplan.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.deal.UsuarioDireccionMapActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A deal's addresses on a map, from the deal's detail (reached here through the map near me). */
@RunWith(RobolectricTestRunner.class)
public class DireccionMapTest {

    final Driver d = new Driver();

    @Before
    public void setUp() {
        d.startServer();
        d.openHome("Madrid");
        d.location(40.4169, -3.7035);
        d.tap("actionbarRightMenuImageView");
        d.tap("Cerca de mí");
        // setUp ends on the spa deal's detail, opened from its marker's info window.
        d.marker("Circuito spa y masaje relajante");
        d.infoWindow();
    }

    @After
    public void tearDown() {
        d.stopServer();
    }

    @Test
    public void theDealsTwoAddressesAreMarkedAndFramed() {
        // The merchant location line opens the map of all the deal's addresses.
        d.tap("dealMerchantLocationTextView");
        d.current(UsuarioDireccionMapActivity.class);
        List<Marker> markers = d.map().getMarkers();
        assertEquals(2, markers.size());
        // Markers follow the address order, Goya first, and each snippet holds its street.
        assertTrue(markers.get(0).getSnippet().contains("Calle de Goya 45"));
        assertTrue(markers.get(1).getSnippet().contains("Calle de Fuencarral 120"));
        CameraPosition c = d.map().getCameraPosition();
        // Both positions must lie inside the visible bounds, so the camera frames the two
        // addresses. The camera is printed if the check fails.
        assertTrue(c.toString(), d.map().getProjection().getVisibleRegion().latLngBounds.contains(markers.get(0).getPosition()));
        assertTrue(c.toString(), d.map().getProjection().getVisibleRegion().latLngBounds.contains(markers.get(1).getPosition()));

        // Address markers are titled by number, and tapping marker 1 shows the deal's title.
        d.marker("1");
        assertTrue(d.screen().contains("Circuito spa y masaje relajante"));
    }

    @Test
    public void anAddressRowOpensTheMapOnThatPlace() {
        d.tap("Dirección");
        // Rows read distance, street and postcode. Tapping one centres the map on that address at
        // zoom 16.
        d.tap("1,5 km - Calle de Fuencarral 120 - 28010 Madrid");
        d.current(UsuarioDireccionMapActivity.class);
        CameraPosition c = d.map().getCameraPosition();
        assertEquals(40.4302, c.target.latitude, 1e-6);
        assertEquals(-3.7016, c.target.longitude, 1e-6);
        assertEquals(16f, c.zoom, 0f);
    }
}
