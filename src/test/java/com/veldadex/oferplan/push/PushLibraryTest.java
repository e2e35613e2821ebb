/*
 * Checks how the push library behaves when the app starts, and its public calls. Before each test
 * the server is started, a location is set, and the splash screen is launched, which registers and
 * enables the device. device looks up the phone's record on the push server by a fixed device id.
 * The tests start the library's services by class name, then read the broadcasts the Driver logs
 * and the stored device record. Other tests send the position after a boot broadcast or an alarm,
 * including a phone where only GPS is on.
 */
package com.veldadex.oferplan.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.splash.UsuarioSplashActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The push library's set-up at the start, its public calls (tags, enable/disable) and statistics. */
@RunWith(RobolectricTestRunner.class)
public class PushLibraryTest {

    /**
     * Service class names are built from this prefix and passed to Driver.start.
     */
    static final String PKG = "com.lanrelor.indigitall.service.";

    final Driver d = new Driver();
    StandInServer server;

    @Before
    public void start() {
        server = d.startServer();
        // location on from the start: the start's statistics wait for a fix rather than time out without one mid-test
        d.location(39.4699, -0.3763);
        d.launch(UsuarioSplashActivity.class);
    }

    @After
    public void stop() {
        d.stopServer();
    }

    /** The phone as the push server keeps it (by its IMEI). */
    JSONObject device() {
        // The loop scans every registered device, and if none matches it throws with the whole
        // list so that the failure shows what was stored.
        for (JSONObject dev : server.getPushDevices()) {
            if (dev.optString("deviceid").equals("356938035643809")) return dev;
        }
        throw new AssertionError("device not registered: " + server.getPushDevices());
    }

    @Test
    public void theStartRegistersTheDeviceWithItsGcmIdAndEnablesIt() throws Exception {
        String events = d.takeEvents();
        assertTrue(events, events.contains("broadcast: com.lanrelor.s2me.GOOGLE_PLAY_SERVICES_AVAILABLE"));
        assertTrue(events, events.contains("broadcast: com.lanrelor.indigitall.ENABLE_DEVICE_RESPONSE status=200"));
        JSONObject dev = device();
        assertEquals("standin-app", dev.getString("apptoken"));
        // The id reported when registration finishes must be the same pushid the server stored for
        // the device.
        assertTrue(events, events.contains("REGISTER_IN_SERVER_FINISHED com.lanrelor.s2me.MESSAGE=" + dev.getString("pushid")));
        assertEquals(0, dev.getJSONArray("applications").length());
        assertFalse(dev.getBoolean("disabled"));
    }

    @Test
    public void aSubscribedTagShowsInTheSubscriptions() throws Exception {
        Bundle push = new Bundle();
        // The push object is put in the bundle under its class name, which is the key the
        // subscription service reads it from.
        push.putParcelable(com.lanrelor.indigitall.modelo.IndigitallPush.class.getName(),
                new com.lanrelor.indigitall.modelo.IndigitallPush("", "Valencia", 601, "", "", 12, "4", "", "", "", "", "", -1, -1, "", ""));
        d.start(PKG + "GetAllTagsIS", new Bundle());
        d.start(PKG + "NewSuscriptionIS", push);
        // The order matters: the tags are loaded, then the subscription is made, and only then are
        // the subscriptions listed.
        d.start(PKG + "GetSubscriptionsIS", new Bundle());

        String events = d.takeEvents();
        assertTrue(events, events.contains("GET_ALL_TAGS_RESPONSE status=200 content=[1 Restaurantes, 2 Ocio, 3 Madrid, 4 Valencia]"));
        assertTrue(events, events.contains("GET_SUBSCRIPTIONS_RESPONSE status=200 content=[4]"));
        // The server's own record must hold the same single tag the service reported.
        assertEquals("[\"4\"]", device().getJSONArray("tags").toString());
    }

    @Test
    public void disablingIsSeenByCheckDisabledAndAServerFailureAnswers400() {
        Bundle disable = new Bundle();
        // The disable bundle carries an Integer under the Integer class name.
        disable.putInt(Integer.class.getName(), 1);
        d.start(PKG + "DisableDeviceIS", disable);
        d.start(PKG + "CheckDisabledIS", new Bundle());
        String events = d.takeEvents();
        assertTrue(events, events.contains("DISABLE_DEVICE_RESPONSE status=200"));
        assertTrue(events, events.contains("CHECK_DISABLED_RESPONSE status=200 content=true"));

        d.stopServer();
        // With the server stopped, the second disable call fails, and the failure is reported
        // under the enable-device response name with status 400.
        d.start(PKG + "DisableDeviceIS", new Bundle());
        assertTrue(d.takeEvents().contains("ENABLE_DEVICE_RESPONSE status=400"));
    }

    @Test
    public void bootAndTheAlarmSendThePositionToThePushServer() throws Exception {
        d.location(39.4699, -0.3763);
        d.broadcast("android.intent.action.BOOT_COMPLETED");
        // The fix is set again after the boot broadcast, because the position is sent only once a
        // fix arrives after the broadcast.
        d.location(39.4699, -0.3763);
        assertEquals("39.4699", device().getString("latitude"));

        // The latitude is cleared so that the next assertion proves the alarm sent the position
        // again.
        device().put("latitude", "");
        d.alarm();
        d.location(39.47, -0.38);
        // The latitude is stored as the string the app sent, here "39.47".
        assertEquals("39.47", device().getString("latitude"));
    }

    @Test
    public void aPhoneWithOnlyGpsOnSendsItsGpsPosition() throws Exception {
        LocationManager lm = (LocationManager) d.app().getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is turned off, so the position can come from GPS alone.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        device().put("latitude", "");
        d.alarm();

        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(40.4168);
        gps.setLongitude(-3.7038);
        // The fix is stamped with the current time, so it is not treated as an old position.
        gps.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(gps);
        // settle lets the pending location work finish before the record is read.
        d.settle();
        assertEquals("40.4168", device().getString("latitude"));
    }
}
