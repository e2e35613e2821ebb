/*
 * Checks how QuadTreeClusterStrategy groups map points by zoom. It runs without the Android
 * runner, since only LatLng values and the strategy are used. at wraps a fixed position in a
 * MapItem2 lambda. sizes returns the sorted cluster sizes for one zoom and checks that each
 * cluster's reported size matches its item list.
 */
package com.veldadex.oferplan.map;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import unnamed.DealCluster;
import unnamed.MapItem2;
import unnamed.QuadTreeClusterStrategy;

/** The map's grouping of nearby places (QuadTreeClusterStrategy) as the zoom changes. */
public class ClusteringTest {

    static MapItem2 at(double lat, double lng) {
        LatLng p = new LatLng(lat, lng);
        // The lambda returns the same LatLng on every call, so an item's position never changes
        // after it is added.
        return () -> p;
    }

    static List<Integer> sizes(QuadTreeClusterStrategy<MapItem2> s, double zoom) {
        Set<? extends DealCluster<MapItem2>> clusters = s.getClusters(zoom);
        List<Integer> out = new ArrayList<>();
        for (DealCluster<MapItem2> c : clusters) {
            // A cluster whose size disagrees with its item list fails the test here.
            assertEquals(c.getSize(), c.getItems().size());
            out.add(c.getSize());
        }
        // Sorting makes the result independent of the set's iteration order.
        Collections.sort(out);
        return out;
    }

    @Test
    public void nearPlacesGroupUntilZoomedIn() {
        QuadTreeClusterStrategy<MapItem2> s = new QuadTreeClusterStrategy<>();
        s.addItem(at(40.0, -3.0));
        s.addItem(at(40.0, -2.997));
        s.addItem(at(41.0, -3.0));
        // The two points 0.003 degrees of longitude apart form one group, and the point a degree
        // north stays alone.
        assertEquals(List.of(1, 2), sizes(s, 14));
        // A fractional zoom just below 15 still groups them, and at 15 all three are apart.
        assertEquals(List.of(1, 2), sizes(s, 14.9));
        assertEquals(List.of(1, 1, 1), sizes(s, 15));
    }

    @Test
    public void aPlaceInTwoRangesGoesToTheCloserGroup() {
        QuadTreeClusterStrategy<MapItem2> s = new QuadTreeClusterStrategy<>();
        // middle is 0.004 from first and 0.0035 from last, so it lies within grouping range of
        // both.
        MapItem2 first = at(40.0, -3.0), middle = at(40.0, -2.996), last = at(40.0, -2.9925);
        s.addItem(first);
        s.addItem(middle);
        s.addItem(last);
        assertEquals(List.of(1, 2), sizes(s, 14));
        for (DealCluster<MapItem2> c : s.getClusters(14)) {
            // first and middle never share a cluster, so middle joins last, the closer of the two.
            assertEquals(c.getItems().contains(first), !c.getItems().contains(middle));
        }
    }
}
