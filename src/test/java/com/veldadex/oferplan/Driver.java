package com.veldadex.oferplan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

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
     * The phone: an IMEI, as a phone has (Robolectric's has none, and the push library sends it as
     * the device id), its storage mounted (downloads go there), and a listener that prints the push library's results (local broadcasts).
     */
    void device() {
        if (device) return;
        device = true;
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getDeviceId() == null) shadowOf(tm).setDeviceId("356938035643809");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LocalBroadcastManager.getInstance(app()).registerReceiver(pushResults, new IndigitallIntentFilter());
        LocalBroadcastManager.getInstance(app()).registerReceiver(pushResults, new IndigitallResponseIntentFilter());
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

    public void back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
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
        if (name.equals(idName(v))) return v;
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
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findByText(g.getChildAt(i), text);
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
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
            if (c.hasOnClickListeners() || c.isClickable() && c != v.getRootView()) {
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

    /** Runs the main looper, background work and the app's moves until the app is quiet. */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean moved = startActivities() | finishActivities() | runServices() | idleWorkers();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = moved || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
        collectEvents();
    }

    /** Lets the app's worker threads (an IntentService's, for one) finish what they were given. */
    boolean idleWorkers() {
        boolean moved = false;
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if (l == Looper.getMainLooper() || !l.getThread().isAlive()) continue;
            try {
                moved |= !shadowOf(l).isIdle();
                shadowOf(l).idle();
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

    void print(View v, int depth, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean show = id != null || (text != null && text.length() > 0) || v instanceof AdapterView;
        if (show) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            else if (v instanceof EditText && ((EditText) v).getHint() != null) sb.append(" hint=\"").append(((EditText) v).getHint()).append('"');
            if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            if (!v.isEnabled()) sb.append(" (off)");
            if (v instanceof AdapterView) sb.append(" [").append(((AdapterView<?>) v).getCount()).append(" items]");
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), show ? depth + 1 : depth, sb);
        }
    }

    // endregion
}
