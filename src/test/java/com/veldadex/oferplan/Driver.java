package com.veldadex.oferplan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.veldadex.oferplan.ui.OpfMapAbstractActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.lanrelor.indigitall.broadcast.IndigitallIntentFilter;
import com.lanrelor.indigitall.helper.IndigitallResponseIntentFilter;
import com.lanrelor.indigitall.modelo.Tag;

import standin.StandInServer;

/**
 * Drives the app under Robolectric as a user would: starts activities as the app asks, runs the
 * services it starts, delivers results, taps views by id name or text, types, goes back, delivers
 * push messages, and prints the screen. Used by the start command (AppDriver) and by the tests.
 */
public class Driver {

    static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Screen parent;

        Screen(ActivityController<? extends Activity> controller, int requestCode, Screen parent) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.parent = parent;
        }
    }

    final List<Screen> stack = new ArrayList<>();
    final StringBuilder events = new StringBuilder();
    StandInServer server;
    int toastsSeen;
    final Set<Notification> notificationsShown = Collections.newSetFromMap(new IdentityHashMap<>());
    final BroadcastReceiver pushResults = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String text = describe(intent);
            Object content = intent.getExtras() == null ? null : intent.getExtras().get("content");
            if (content instanceof List && !((List<?>) content).isEmpty() && ((List<?>) content).get(0) instanceof Tag) {
                StringBuilder names = new StringBuilder();
                for (Object o : (List<?>) content) names.append(names.length() == 0 ? "[" : ", ").append(((Tag) o).getId()).append(' ').append(((Tag) o).getName());
                text = text.substring(0, text.indexOf(" content=")) + " content=" + names + "]";
            }
            events.append("broadcast: ").append(text).append('\n');
        }
    };
    boolean device;

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public StandInServer startServer() {
        if (server == null) {
            int port = Integer.getInteger("standin.port", 18089);
            if (port != 18089) {
                // The app's settings point at this run's server.
                String base = "http://127.0.0.1:" + port;
                System.setProperty("opf.baseUrl", base);
                System.setProperty("opf.geocodeUrl", base + "/maps/api/geocode/json");
                System.setProperty("opf.ipinfoUrl", base + "/ipinfo");
            }
            server = StandInServer.start(port);
        }
        return server;
    }

    public void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * A new phone: the timers that the apps of earlier tests left waiting (a location search's 30 s
     * timeout) are cancelled, as Timer.cancel does, so they can't fire into this test.
     */
    public Driver() {
        stopPolling();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().equals("java.util.TimerThread")) {
                Object queue = ReflectionHelpers.getField(t, "queue");
                synchronized (queue) {
                    ReflectionHelpers.setField(t, "newTasksMayBeScheduled", false);
                    ReflectionHelpers.callInstanceMethod(queue, "clear");
                    queue.notify();
                }
            }
        }
    }

    /** Stops the app's transaction polling timer (ApiClient's), whose thread would keep the test JVM alive. */
    public void stopPolling() {
        java.util.Timer timer = ReflectionHelpers.getStaticField(unnamed.ApiClient.class, "refreshTimer");
        if (timer != null) {
            timer.cancel();
            ReflectionHelpers.setStaticField(unnamed.ApiClient.class, "refreshTimer", null);
        }
    }

    public Activity launch(Class<? extends Activity> type) {
        device();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(app(), type.getName());
        open(type, intent, -1, null);
        settle();
        return current();
    }

    /**
     * The phone: an IMEI and an ANDROID_ID, as a phone has (Robolectric's has neither, and the push library sends
     * the IMEI as the device id), a player for any sound file, its storage mounted (downloads go there), and a listener that prints the push library's results (local broadcasts).
     */
    void device() {
        if (device) return;
        device = true;
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getDeviceId() == null) shadowOf(tm).setDeviceId("356938035643809");
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "3f2a9c61d8e4b705");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LocalBroadcastManager.getInstance(app()).registerReceiver(pushResults, new IndigitallIntentFilter());
        LocalBroadcastManager.getInstance(app()).registerReceiver(pushResults, new IndigitallResponseIntentFilter());
    }

    /** Starts the user app and picks the location, which opens home. */
    public void openHome(String location) {
        launch(com.veldadex.oferplan.ui.splash.UsuarioSplashActivity.class);
        tap("splashLocationLayout");
        tap(location);
    }

    /** Starts the user app, picks the location, and logs in from the home's left menu. */
    public void logIn(String location, String email, String password) {
        openHome(location);
        tap("actionbarLeftMenuImageView");
        tap("Inicia sesión");
        type("loginEmailEditText", email);
        type("loginPasswordEditText", password);
        tap("loginLoginButton");
    }

    /** Closes every screen, as when the app is started again; stored preferences stay. */
    public void closeAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            destroy(stack.get(i));
        }
        stack.clear();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.dismiss();
        }
        settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> type) {
        Activity a = current();
        if (!type.isInstance(a)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but the screen is " + (a == null ? "none" : a.getClass().getSimpleName()) + "\n" + screen());
        }
        return (T) a;
    }

    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    // region steps

    public void tap(String target) {
        View v = find(target);
        if (v == null) throw new AssertionError("no visible view '" + target + "'\n" + screen());
        click(v);
        settle();
    }

    /** Taps the n-th (from 0) visible view with that id name, as in a list whose rows each have one. */
    public void tap(String idName, int n) {
        List<View> found = new ArrayList<>();
        Dialog d = dialog();
        View root = d != null && d.getWindow() != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
        findAllById(root, idName, found);
        if (n >= found.size()) throw new AssertionError("no visible view '" + idName + "' number " + n + "\n" + screen());
        click(found.get(n));
        settle();
    }

    void findAllById(View v, String name, List<View> found) {
        if (!v.isShown()) return;
        if (name.equals(idName(v))) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findAllById(((ViewGroup) v).getChildAt(i), name, found);
        }
    }

    public void type(String idName, String text) {
        View v = find(idName);
        if (!(v instanceof TextView)) throw new AssertionError("no text field '" + idName + "'\n" + screen());
        v.requestFocus();
        ((TextView) v).setText(text);
        settle();
    }

    /** Taps the position-th item (from 0) of the list, grid or recycler with that id name. */
    public void item(String idName, int position) {
        View v = find(idName);
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            int first = list.getFirstVisiblePosition();
            View child = list.getChildAt(position - first);
            list.performItemClick(child, position, list.getItemIdAtPosition(position));
        } else if (v instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) v).findViewHolderForAdapterPosition(position);
            if (holder == null) throw new AssertionError("no item " + position + " in " + idName);
            holder.itemView.performClick();
        } else {
            throw new AssertionError("no list '" + idName + "'\n" + screen());
        }
        settle();
    }

    /** Swipes row N (from 0) of the list with that id name (or the list inside it) to the right, as a finger does. */
    public void swipe(String idName, int position) {
        View v = find(idName);
        ListView list = v instanceof ListView ? (ListView) v : v instanceof ViewGroup ? findList((ViewGroup) v) : null;
        if (list == null) throw new AssertionError("no list '" + idName + "'\n" + screen());
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) throw new AssertionError("no row " + position + " in " + idName + "\n" + screen());
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        float x = at[0] + row.getLeft() + 10, y = at[1] + row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x + i * list.getWidth() * 0.08f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x + list.getWidth() * 0.8f, y, 0));
        settle();
    }

    ListView findList(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof ListView) return (ListView) c;
            ListView r = c instanceof ViewGroup ? findList((ViewGroup) c) : null;
            if (r != null) return r;
        }
        return null;
    }

    /** Picks entry N (from 0) of the spinner with that id name, as choosing it from its list does. */
    public void choose(String idName, int position) {
        View v = find(idName);
        if (!(v instanceof Spinner)) throw new AssertionError("no spinner '" + idName + "'\n" + screen());
        ((Spinner) v).setSelection(position);
        settle();
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    /** Turns the phone: the screen on top is made again from the state it saved. */
    public void rotate() {
        stack.get(stack.size() - 1).controller.recreate();
        settle();
    }

    /** Scrolls the list with that id name (or the list inside it) as a finger does until row N, or the last row for "end", is shown. */
    public void scroll(String idName, String position) {
        AbsListView list = listIn(find(idName));
        if (list == null) throw new AssertionError("no list '" + idName + "'\n" + screen());
        int target = "end".equals(position) ? -1 : Integer.parseInt(position);
        for (int i = 0; i < 200; i++) {
            boolean up = target >= 0 && target < list.getFirstVisiblePosition();
            boolean shown = !up && (target >= 0 ? target : list.getCount() - 1) <= list.getLastVisiblePosition();
            if (shown) break;
            list.scrollListBy(up ? -list.getHeight() / 4 : list.getHeight() / 4);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        settle();
    }

    /** Drags a finger down over the view from its top, its whole height, and lets go (pull to refresh). */
    public void pull(String idName) {
        View v = find(idName);
        if (v == null) throw new AssertionError("no visible view '" + idName + "'\n" + screen());
        float x = v.getWidth() / 2f, y = 10;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * v.getHeight() / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x, y + v.getHeight(), 0));
        settle();
    }

    /** Picks the date (YYYY-MM-DD) in the date picker dialog that is showing and accepts it. */
    public void date(String isoDate) {
        Dialog d = dialog();
        if (!(d instanceof DatePickerDialog)) throw new AssertionError("no date picker\n" + screen());
        String[] ymd = isoDate.split("-");
        ((DatePickerDialog) d).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        ((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Delivers a push message as GCM does: a RECEIVE broadcast to the app with the message's data. */
    public void push(Bundle data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.addCategory(app().getPackageName());
        intent.setPackage(app().getPackageName());
        intent.putExtras(data);
        app().sendBroadcast(intent);
        settle();
    }

    /** Taps the button with that text on a notification, or the notification with that title (newest first). */
    public void notification(String target) {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] active = nm.getActiveNotifications();
        for (int i = active.length - 1; i >= 0; i--) {
            Notification n = active[i].getNotification();
            PendingIntent pi = null;
            for (int j = 0; n.actions != null && j < n.actions.length; j++) {
                if (target.equals(String.valueOf(n.actions[j].title))) pi = n.actions[j].actionIntent;
            }
            boolean body = pi == null && target.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
            if (body) pi = n.contentIntent;
            if (pi == null && !body) continue;
            if (body && (n.flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(active[i].getTag(), active[i].getId());
            if (pi == null) throw new AssertionError("notification '" + target + "' does nothing when tapped");
            try {
                pi.send();
            } catch (PendingIntent.CanceledException e) {
                events.append("! ").append(target).append(": ").append(e).append('\n');
            }
            settle();
            return;
        }
        throw new AssertionError("no notification or notification button '" + target + "'");
    }

    /** Starts an activity or a service of the app with these extras, as another part of the app would. */
    public void start(String className, Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(app(), className);
        intent.putExtras(extras);
        try {
            if (Service.class.isAssignableFrom(Class.forName(className))) {
                app().startService(intent);
            } else {
                app().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no class " + className);
        }
        settle();
    }

    /** Sends a system broadcast to the app (e.g. android.intent.action.BOOT_COMPLETED). */
    public void broadcast(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(app().getPackageName());
        app().sendBroadcast(intent);
        settle();
    }

    /** The phone, its location on, is now at this position (network and GPS): listeners get it, and it is the last known one. */
    public void location(double latitude, double longitude) {
        ShadowLocationManager lm = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(latitude);
            l.setLongitude(longitude);
            l.setTime(System.currentTimeMillis());
            lm.setProviderEnabled(provider, true);
            lm.simulateLocation(l);
        }
        settle();
    }

    /** Fires the next alarm the app has set, as if its time had come. */
    public void alarm() {
        ShadowAlarmManager am = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = am.peekNextScheduledAlarm();
        if (next == null) throw new AssertionError("no alarm set");
        am.fireAlarm(next);
        settle();
    }

    /** The map of the current screen (null when it has none or it is not ready yet). */
    public GoogleMap map() {
        Activity a = current();
        return a instanceof OpfMapAbstractActivity ? ((OpfMapAbstractActivity<?>) a).getMap() : null;
    }

    /** Taps a marker of the map: the N-th visible one (from 0), or the first with that title. */
    public void marker(String target) {
        GoogleMap map = map();
        if (map == null) throw new AssertionError("no map\n" + screen());
        List<Marker> markers = map.getMarkers();
        Marker found = null;
        if (target.matches("\\d+")) {
            int n = Integer.parseInt(target);
            if (n < markers.size()) found = markers.get(n);
        } else {
            for (Marker m : markers) {
                if (found == null && target.equals(m.getTitle())) found = m;
            }
        }
        if (found == null) throw new AssertionError("no marker '" + target + "'\n" + screen());
        map.clickMarker(found);
        settle();
    }

    /** Taps the open info window of the map. */
    public void infoWindow() {
        GoogleMap map = map();
        if (map == null || map.getInfoWindowMarker() == null) throw new AssertionError("no info window open\n" + screen());
        map.clickInfoWindow(map.getInfoWindowMarker());
        settle();
    }

    /** Zooms the map to the level, as a pinch does. */
    public void zoom(float level) {
        GoogleMap map = map();
        if (map == null) throw new AssertionError("no map\n" + screen());
        map.moveCamera(CameraUpdateFactory.zoomTo(level));
        settle();
    }

    // endregion

    // region web pages
    // A WebView here loads no page and runs no script. For pages of the stand-in server the driver
    // fetches the page the app loaded, shows its text, posts its form as the page's submit button
    // would, and makes the call a page's script makes to the app's JavaScript bridge when it loads.

    final Map<WebView, String[]> pages = new WeakHashMap<>();
    final Map<String, String> formFields = new LinkedHashMap<>();

    /** Fills a field of the web page's form; sent with the next submit. */
    public void form(String name, String value) {
        formFields.put(name, value);
    }

    /** Presses the web page's submit button with that id: posts the form and runs the answer's bridge call. */
    public void submit(String buttonId) {
        WebView w = webView(current() == null ? null : current().getWindow().getDecorView());
        String html = w == null ? null : page(w);
        if (html == null) throw new AssertionError("no web page\n" + screen());
        Matcher form = Pattern.compile("<form[^>]*action=\"([^\"]*)\"[^>]*>(.*?)</form>", Pattern.DOTALL).matcher(html);
        if (!form.find()) throw new AssertionError("no form on the web page\n" + screen());
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher input = Pattern.compile("<(input|button)([^>]*)>").matcher(form.group(2));
        boolean pressed = false;
        while (input.find()) {
            String name = attr(input.group(2), "name"), type = attr(input.group(2), "type");
            if (input.group(1).equals("button")) {
                pressed |= buttonId.equals(attr(input.group(2), "id"));
                if (name != null && buttonId.equals(attr(input.group(2), "id"))) fields.put(name, attr(input.group(2), "value"));
            } else if (name != null && (!"checkbox".equals(type) || input.group(2).contains(" checked"))) {
                fields.put(name, "checkbox".equals(type) ? "on" : attr(input.group(2), "value") == null ? "" : unescape(attr(input.group(2), "value")));
            }
        }
        if (!pressed) throw new AssertionError("no button '" + buttonId + "' on the web page\n" + screen());
        for (Map.Entry<String, String> f : formFields.entrySet()) {
            if (f.getValue().isEmpty() && fields.containsKey(f.getKey()) && "on".equals(fields.get(f.getKey()))) fields.remove(f.getKey());
            else fields.put(f.getKey(), f.getValue());
        }
        formFields.clear();
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(f.getKey(), StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(f.getValue(), StandardCharsets.UTF_8));
        }
        String url = shadowOf(w).getLastLoadedUrl();
        try {
            show(w, url, http(new URL(new URL(url), unescape(form.group(1))).toString(), body.toString()));
        } catch (Exception e) {
            throw new AssertionError("web form: " + e, e);
        }
        settle();
    }

    static WebView webView(View v) {
        if (v instanceof WebView && v.isShown()) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The page the web view shows, or null. */
    String page(WebView w) {
        String[] p = pages.get(w);
        return p != null && p[0].equals(shadowOf(w).getLastLoadedUrl()) ? p[1] : null;
    }

    /** Loads the stand-in server's page a web view of the screen was sent to, once per URL. */
    boolean loadPages() {
        WebView w = current() == null ? null : webView(current().getWindow().getDecorView());
        String url = w == null ? null : shadowOf(w).getLastLoadedUrl();
        if (url == null || !url.startsWith("http://127.0.0.1:") || page(w) != null) return false;
        String html;
        try {
            html = http(url, null);
        } catch (Exception e) {
            html = "(page not loaded: " + e + ")";
        }
        show(w, url, html);
        return true;
    }

    /** Shows a page in the web view and runs its script's call to the app: var r = {...}; ... opfWebView.method(JSON.stringify(r)) */
    void show(WebView w, String url, String html) {
        pages.put(w, new String[]{url, html});
        Matcher value = Pattern.compile("var (\\w+) = (\\{.*\\});", Pattern.DOTALL).matcher(html);
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\(JSON\\.stringify\\((\\w+)\\)\\)").matcher(html);
        if (!value.find() || !call.find() || !call.group(3).equals(value.group(1))) return;
        Object bridge = shadowOf(w).getJavascriptInterface(call.group(1));
        for (Method m : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
            if (m.getName().equals(call.group(2)) && m.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    m.invoke(bridge, value.group(2).replace("<\\/", "</"));
                } catch (Exception e) {
                    throw new AssertionError("page script: " + e, e);
                }
            }
        }
    }

    static String http(String url, String formBody) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (formBody != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(formBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    static String attr(String tag, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    /** The visible text of a page, with its form fields as [name=value]. */
    static String pageText(String html) {
        String s = html.replaceAll("(?s)<(script|title|head)[^>]*>.*?</\\1>", " ")
                .replaceAll("(?s)<pre[^>]*display:none[^>]*>.*?</pre>", " ");
        Matcher m = Pattern.compile("<(input|button)([^>]*)>").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String type = attr(m.group(2), "type"), name = attr(m.group(2), "name"), shown;
            if ("hidden".equals(type)) shown = " ";
            else if (m.group(1).equals("button")) shown = " [" + attr(m.group(2), "id") + "] ";
            else if ("checkbox".equals(type)) shown = m.group(2).contains(" checked") ? " [x] " : " [ ] ";
            else shown = " [" + name + "=" + (attr(m.group(2), "value") == null ? "" : attr(m.group(2), "value")) + "] ";
            m.appendReplacement(sb, Matcher.quoteReplacement(shown));
        }
        m.appendTail(sb);
        return unescape(sb.toString().replaceAll("<[^>]*>", " ")).replaceAll("\\s+", " ").trim();
    }

    // endregion

    // region finding and clicking

    View find(String target) {
        List<View> roots = new ArrayList<>();
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        if (current() != null) roots.add(current().getWindow().getDecorView());
        for (View root : roots) {
            View v = findById(root, target);
            if (v == null) v = findByText(root, target);
            if (v != null) return v;
            if (d != null) break; // a dialog covers the screen behind it
        }
        return null;
    }

    View findById(View v, String name) {
        if (!v.isShown()) return null;
        if (name.equals(idName(v)) || name.equals(v.getTag())) return v; // or its tag (the camera stand-in's "scanCode")
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findById(g.getChildAt(i), name);
                if (r != null) return r;
            }
        }
        return null;
    }

    View findByText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof EditText && text.equals(String.valueOf(((EditText) v).getHint()).trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findByText(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    static AbsListView listIn(View v) {
        if (v instanceof AbsListView) return (AbsListView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                AbsListView r = listIn(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                // A finger can't pick a row the list has switched off.
                if (list.getAdapter() instanceof android.widget.ListAdapter
                        && !((android.widget.ListAdapter) list.getAdapter()).isEnabled(position)) {
                    throw new AssertionError("row " + position + " is off\n" + screen());
                }
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
            if (c.hasOnClickListeners() || c.isClickable() && c != v.getRootView()) {
                // A finger can't press a view that is off (performClick would still run it).
                if (!c.isEnabled()) throw new AssertionError("'" + (idName(c) != null ? idName(c) : v) + "' is off\n" + screen());
                c.performClick();
                return;
            }
        }
        v.performClick();
    }

    static String idName(View v) {
        int id = v.getId();
        if (id == View.NO_ID || id == 0) return null;
        try {
            return v.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    // endregion

    // region the app's own moves: activities, results, services

    void open(Class<? extends Activity> type, Intent intent, int requestCode, Screen parent) {
        if (parent != null) {
            parent.controller.pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
        Screen s = new Screen(c, requestCode, parent);
        stack.add(s);
        c.setup();
    }

    void destroy(Screen s) {
        try {
            Activity a = s.controller.get();
            if (!a.isDestroyed()) s.controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            events.append("! closing ").append(s.controller.get().getClass().getSimpleName()).append(": ").append(e).append('\n');
        }
    }

    /** Lets the given seconds of real time pass (timers run), keeping the app's moves going. */
    public void waitFor(int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            settle();
        }
    }

    /** Runs the main looper, background work and the app's moves until the app is quiet. */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            draw();
            boolean moved = startActivities() | finishActivities() | runServices() | idleWorkers() | loadPages();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = moved || !shadowOf(Looper.getMainLooper()).isIdle() || working() ? 0 : quiet + 1;
        }
        collectEvents();
    }

    /** True while another thread runs the app's or the stand-in server's code (a request in flight). */
    static boolean working() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread()) continue;
            // also a thread the app has just started that has not begun its work yet (a busy machine)
            boolean starting = e.getKey().getName().startsWith("Thread-");
            for (StackTraceElement f : e.getValue()) {
                String c = f.getClassName();
                if (c.startsWith("unnamed.") || c.startsWith("com.veldadex.") || c.startsWith("com.lanrelor.") || c.startsWith("standin.")) {
                    return true;
                }
                if (!c.startsWith("java.lang.Thread")) starting = false;
            }
            if (starting) return true;
        }
        return false;
    }

    /**
     * Does what drawing a frame does for views that move by themselves (a drawer sliding open or
     * shut, a scroller): each view's computeScroll.
     */
    void draw() {
        Activity a = current();
        if (a != null && a.getWindow() != null) frame(a.getWindow().getDecorView());
    }

    static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) frame(g.getChildAt(i));
        }
    }

    /** Whether the app's worker threads (an IntentService's, for one) still have work due. */
    boolean idleWorkers() {
        // They run on their own threads; this only tells whether one has work due. Waiting on one
        // that never loops (a thread that prepared a looper and went on) would never return.
        boolean moved = false;
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if (l == Looper.getMainLooper() || !(l.getThread() instanceof android.os.HandlerThread) || !l.getThread().isAlive()) continue;
            try {
                moved |= !shadowOf(l).isIdle();
            } catch (RuntimeException e) {
                // a worker that quit meanwhile
            }
        }
        return moved;
    }

    @SuppressWarnings("unchecked")
    boolean startActivities() {
        boolean moved = false;
        for (;;) {
            // One list of every start, from an activity or not, with its request code.
            ShadowActivity.IntentForResult r = ReflectionHelpers.callInstanceMethod(
                    shadowOf(ShadowInstrumentation.getInstrumentation()), "getNextStartedActivityForResult");
            if (r == null) break;
            Intent intent = r.intent;
            int requestCode = r.requestCode;
            moved = true;
            Class<?> type = activityClass(intent);
            if (type == null) {
                events.append("→ intent for another app: ").append(describe(intent)).append('\n');
                continue;
            }
            events.append("→ starts ").append(type.getSimpleName()).append('\n');
            Screen parent = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            open((Class<? extends Activity>) type, intent, requestCode, parent);
        }
        return moved;
    }

    boolean finishActivities() {
        boolean moved = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            Activity a = s.controller.get();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            moved = true;
            stack.remove(i);
            events.append("← ").append(a.getClass().getSimpleName()).append(" closes\n");
            boolean top = i == stack.size();
            destroy(s);
            Screen under = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (top && under != null) {
                Activity p = under.controller.get();
                if (s.requestCode >= 0 && s.parent == under) {
                    ShadowActivity sa = shadowOf(a);
                    ReflectionHelpers.callInstanceMethod(Activity.class, p, "onActivityResult",
                            ClassParameter.from(int.class, s.requestCode),
                            ClassParameter.from(int.class, sa.getResultCode()),
                            ClassParameter.from(Intent.class, sa.getResultIntent()));
                }
                if (!p.isFinishing()) under.controller.restart().resume();
            }
        }
        return moved;
    }

    @SuppressWarnings("unchecked")
    boolean runServices() {
        boolean moved = false;
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            moved = true;
            ComponentName cn = intent.getComponent();
            try {
                Class<?> type = cn == null ? null : Class.forName(cn.getClassName());
                if (type == null || !Service.class.isAssignableFrom(type)) {
                    events.append("! service not found: ").append(describe(intent)).append('\n');
                    continue;
                }
                ServiceController<? extends Service> sc = Robolectric.buildService((Class<? extends Service>) type, intent);
                sc.create().startCommand(0, 1);
            } catch (Exception e) {
                events.append("! service ").append(describe(intent)).append(": ").append(e).append('\n');
            }
        }
        return moved;
    }

    Class<?> activityClass(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            cn = intent.resolveActivity(app().getPackageManager());
        }
        if (cn == null || !app().getPackageName().equals(cn.getPackageName())) return null;
        try {
            Class<?> type = Class.forName(cn.getClassName());
            return Activity.class.isAssignableFrom(type) ? type : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) sb.append(' ').append(intent.getData());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String k : extras.keySet()) sb.append(' ').append(k).append('=').append(extras.get(k));
        }
        return sb.toString();
    }

    void collectEvents() {
        List<Toast> toasts = shadowOf(app()).getShownToasts();
        if (toastsSeen < toasts.size()) {
            toastsSeen = toasts.size();
            events.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        for (Notification n : new ArrayList<>(notificationsShown)) {
            if (!all.contains(n)) {
                notificationsShown.remove(n);
                events.append("notification gone: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append('\n');
            }
        }
        for (Notification n : all) {
            if (!notificationsShown.add(n)) continue;
            Bundle x = n.extras;
            events.append("notification: ").append(x.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" | ").append(x.getCharSequence(Notification.EXTRA_TEXT));
            if (x.getParcelable(Notification.EXTRA_PICTURE) != null) events.append(" (picture)");
            for (int j = 0; n.actions != null && j < n.actions.length; j++) events.append(" [").append(n.actions[j].title).append(']');
            events.append('\n');
        }
    }

    // endregion

    // region printing

    /** The events since the last call (screens opened and closed, toasts, notifications, intents). */
    public String takeEvents() {
        String s = events.toString();
        events.setLength(0);
        return s;
    }

    /** The visible views of the current screen and of a dialog over it: class, #id name, "text". */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("== ").append(a == null ? "(no screen)" : a.getClass().getSimpleName());
        sb.append(stack.size() > 1 ? " (" + stack.size() + " screens open)\n" : "\n");
        if (a != null) print(a.getWindow().getDecorView(), 0, sb);
        GoogleMap map = map();
        if (map != null) printMap(map, sb);
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            sb.append("== dialog\n");
            print(d.getWindow().getDecorView(), 0, sb);
        }
        return sb.toString();
    }

    public String text() {
        return screen();
    }

    void printMap(GoogleMap map, StringBuilder sb) {
        CameraPosition c = map.getCameraPosition();
        sb.append(String.format(java.util.Locale.ROOT, "== map at %.4f,%.4f zoom %.1f\n", c.target.latitude, c.target.longitude, c.zoom));
        List<Marker> markers = map.getMarkers();
        for (int i = 0; i < markers.size(); i++) {
            Marker m = markers.get(i);
            sb.append(String.format(java.util.Locale.ROOT, "  marker %d at %.4f,%.4f", i, m.getPosition().latitude, m.getPosition().longitude));
            if (m.getTitle() != null) sb.append(" \"").append(m.getTitle()).append('"');
            if (m.getSnippet() != null) sb.append(" snippet=").append(m.getSnippet());
            sb.append('\n');
        }
        if (map.getInfoWindowMarker() != null) {
            sb.append("== info window\n");
            if (map.getInfoWindowView() != null) print(map.getInfoWindowView(), 1, sb);
            else sb.append("  (default) \"").append(map.getInfoWindowMarker().getTitle()).append("\"\n");
        }
    }

    void print(View v, int depth, StringBuilder sb) {
        // Walked down from a shown root, so a view's own visibility says whether it shows (an info
        // window's view is drawn apart from the screen, where isShown() is always false).
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean show = id != null || (text != null && text.length() > 0) || v instanceof AdapterView
                || v instanceof EditText && ((EditText) v).getHint() != null;
        if (show) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            else if (v instanceof EditText && ((EditText) v).getHint() != null) sb.append(" hint=\"").append(((EditText) v).getHint()).append('"');
            if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            if (!v.isEnabled()) sb.append(" (off)");
            if (v instanceof AdapterView) sb.append(" [").append(((AdapterView<?>) v).getCount()).append(" items]");
            if (v instanceof WebView) sb.append(" url=").append(shadowOf((WebView) v).getLastLoadedUrl());
            if (v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate()) sb.append(" [").append(((ProgressBar) v).getProgress()).append('/').append(((ProgressBar) v).getMax()).append(']');
            sb.append('\n');
            String page = v instanceof WebView ? page((WebView) v) : null;
            if (page != null) {
                for (int i = 0; i <= depth; i++) sb.append("  ");
                sb.append("page \"").append(pageText(page)).append("\"\n");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), show ? depth + 1 : depth, sb);
        }
    }

    // endregion
}
