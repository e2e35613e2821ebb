/*
 * Feeds push messages to the app in the shape GCM delivers them and checks what follows. Before
 * each test the server is started, the splash screen is launched, and its events are dropped, so
 * each test sees only its own events. push builds the payload: a JSON object under "push",
 * serialized into the bundle key "u", with every expected key present. The tests then read
 * notifications, toasts and intents from the event log, tap notification buttons by label, or read
 * the wallpaper, content inserts and active notifications through Robolectric shadows. The server
 * also serves the images and files that pushes link to.
 */
package com.veldadex.oferplan.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;

import com.lanrelor.indigitall.IndigitallActivity;
import com.veldadex.oferplan.Driver;
import com.veldadex.oferplan.ui.splash.UsuarioSplashActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import standin.StandInServer;

/** Push messages arrive as GCM delivers them, show their notification, and their buttons act. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    final Driver d = new Driver();
    StandInServer server;

    @Before
    public void start() {
        server = d.startServer();
        d.launch(UsuarioSplashActivity.class);
        // Dropping the startup events keeps later contains checks from matching text logged during
        // the launch.
        d.takeEvents();
    }

    @After
    public void stop() {
        d.stopServer();
    }

    /** A push message with every key the payload needs, empty unless given (key, value, ...). */
    static Bundle push(Object... kv) throws Exception {
        // Every payload has "s2m" set to true.
        JSONObject p = new JSONObject().put("s2m", true);
        for (String k : new String[]{"icon", "title", "description", "background", "ringtone", "uri", "wallpaper",
                "wallpaperThumb", "text", "button", "url1", "url2"}) p.put(k, "");
        // Arguments are read in key and value pairs that overwrite the defaults, so push("type",
        // 0) gives {"push":{"s2m":true,...,"type":0}}; an odd count throws on kv[i + 1], and a key
        // that is not a String throws on the cast.
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        Bundle b = new Bundle();
        b.putString("u", new JSONObject().put("push", p).toString());
        return b;
    }

    @Test
    public void aPlainPushShowsItsTitleAndText() throws Exception {
        d.push(push("type", 0, "message_id", 101, "title", "Ofertas de hoy", "description", "Nuevas ofertas en Valencia"));

        assertTrue(d.takeEvents().contains("notification: Ofertas de hoy | Nuevas ofertas en Valencia"));
    }

    @Test
    public void malformedOrUnknownPushesShowNothing() throws Exception {
        Bundle noTitle = push("type", 0, "message_id", 102);
        // The title is removed after the bundle is built, because push always adds it.
        JSONObject u = new JSONObject(noTitle.getString("u"));
        u.getJSONObject("push").remove("title");
        noTitle.putString("u", u.toString());
        d.push(noTitle);
        d.push(push("type", 13, "message_id", 103, "title", "Tipo desconocido"));
        // The first three cases are a push with no title, type 13, and type 8 with buttonIcon 9;
        // this last one is type 8 with buttonIcon 4 and the default empty uri.
        d.push(push("type", 8, "buttonIcon", 9, "message_id", 104, "title", "Botón desconocido", "uri", "x"));
        d.push(push("type", 8, "buttonIcon", 4, "message_id", 105, "title", "Sin enlace"));

        // None of the four may produce any notification at all.
        assertFalse(d.takeEvents().contains("notification:"));
    }

    @Test
    public void theSecondButtonRecordsTheStatusAndOpensUrl2() throws Exception {
        d.push(push("type", 11, "categoryType", 1, "message_id", 201, "title", "Cena para dos", "text", "Ver oferta",
                "button", "No me interesa", "url2", "http://127.0.0.1/encuesta"));
        // The notification's text is empty, so its line ends right after the separator.
        assertTrue(d.takeEvents().contains("notification: Cena para dos | "));

        // The second button of the notification is tapped by its label.
        d.notification("No me interesa");

        String events = d.takeEvents();
        assertTrue(events, events.contains("notification gone: Cena para dos"));
        assertTrue(events, events.contains("intent for another app: android.intent.action.VIEW http://127.0.0.1/encuesta"));
        // The status the server received first records the message id, which of the two buttons
        // was clicked, and the device id.
        JSONObject status = server.getPushStatuses().get(0);
        assertEquals("201", status.getString("message_id"));
        assertEquals("2", status.getString("clicked"));
        assertEquals("356938035643809", status.getString("device_id"));
    }

    @Test
    public void aWallpaperPushShowsItsThumbnailAndSetsTheServerImageAsWallpaper() throws Exception {
        // The image URL points at the server's own port, so the downloads need the server to be
        // running.
        String img = "http://127.0.0.1:" + server.getPort() + "/img/";
        d.push(push("type", 6, "message_id", 301, "title", "Fondo de Valencia", "description", "Un fondo nuevo", "wallpaper", img + "fondo.png",
                "wallpaperThumb", img + "fondo-mini.png"));

        // A wallpaper push shows the thumbnail as a picture, with two buttons.
        assertTrue(d.takeEvents().contains("notification: Fondo de Valencia | Un fondo nuevo (picture) [Establecer] [Descargar]"));

        d.notification("Establecer");
        assertTrue(d.takeEvents().contains("toast: Wallpaper Establecido"));
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(d.app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(240, wallpaper.getWidth());
        // The wallpaper is the full image from the server, whose size is 240 by 160 pixels.
        assertEquals(160, wallpaper.getHeight());
    }

    @Test
    public void aRingtonePushsGuardarStoresTheFileAsARingtone() throws Exception {
        d.push(push("type", 7, "message_id", 401, "title", "Tono del verano", "ringtone",
                "http://127.0.0.1:" + server.getPort() + "/files/401_verano.ogg"));
        // The ringtone push's notification is acted on through its Guardar button.
        d.notification("Guardar");

        String events = d.takeEvents();
        assertTrue(events, events.contains("toast: El tono se ha guardado con exito"));
        assertTrue(events, events.contains("notification gone: Tono del verano"));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(d.app().getContentResolver()).getInsertStatements();
        // The ringtone is the last row inserted through the content resolver.
        ContentValues ringtone = inserts.get(inserts.size() - 1).getContentValues();
        // The stored title is the file name without the part up to the underscore.
        assertEquals("verano.ogg", ringtone.getAsString(MediaStore.MediaColumns.TITLE));
        assertTrue(ringtone.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
    }

    @Test
    public void tappingATextPushOpensTheInAppDialog() throws Exception {
        d.push(push("type", 2, "message_id", 501, "title", "Aviso", "description", "Mañana cerramos"));
        d.notification("Aviso");

        // Tapping a text push opens the library's dialog activity, which shows the description.
        d.current(IndigitallActivity.class);
        assertTrue(d.screen().contains("Mañana cerramos"));
        d.tap("Aceptar");
        // Accepting the dialog returns to the splash screen that was already open.
        d.current(UsuarioSplashActivity.class);
    }

    @Test
    public void anImagePushShowsOnlyItsOwnButtonAndAnOlderShareKeepsItsText() throws Exception {
        String img = "http://127.0.0.1:" + server.getPort() + "/img/push-tapas.png";
        d.push(push("type", 8, "buttonIcon", 7, "message_id", 601, "title", "Tapas", "description", "Cañas", "uri",
                "http://127.0.0.1/tapas", "wallpaperThumb", img, "button", "Compartir"));
        String events = d.takeEvents();
        // The trailing newline proves that the only button on the line is the push's own.
        assertTrue(events, events.contains("notification: Tapas | Cañas [Compartir]\n"));
        d.push(push("type", 8, "buttonIcon", 7, "message_id", 602, "title", "Cine", "description", "Estreno", "uri",
                "http://127.0.0.1/cine", "wallpaperThumb", img, "button", "Compartir"));
        d.takeEvents();

        NotificationManager nm = (NotificationManager) d.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification s : nm.getActiveNotifications()) {
            // The notification id equals the message id, so this fires the first action of the
            // older push directly through its PendingIntent.
            if (s.getId() == 601) s.getNotification().actions[0].actionIntent.send();
        }
        d.settle();
        events = d.takeEvents();
        // The text shared is the older push's title, description and uri, even though a newer push
        // arrived after it.
        assertTrue(events, events.contains("Tapas - Cañas - http://127.0.0.1/tapas"));
    }
}
