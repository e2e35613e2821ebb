package com.veldadex.oferplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lanrelor.indigitall.modelo.IndigitallPush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the stand-in server, launches the user app
 * (-Dapp=user, UsuarioSplashActivity) or the merchant app (-Dapp=merchant, MerchantSplashActivity)
 * and runs the steps of the file -Dsteps, printing the screen after each one. Steps, one a line:
 * tap ID-NAME|"TEXT" · tap ID-NAME N (the N-th such view, from 0) · type ID-NAME|"HINT" "TEXT" ·
 * item ID-NAME POSITION · swipe ID-NAME POSITION · choose ID-NAME POSITION · scroll ID-NAME [POSITION|end] ·
 * pull ID-NAME · date YYYY-MM-DD (in the date picker showing) · back · wait [SECONDS] · restart ·
 * push KEY=VALUE ... · server stop|start · screen ·
 * location LAT LNG (the phone's position) · marker N|"TITLE" · window · zoom Z ·
 * notification "BUTTON"|"TITLE" (taps a notification's button or the notification) ·
 * start CLASS KEY=VALUE ... (starts an activity or a service of the app; digits go as an int,
 * push=JSON as the push message) · broadcast ACTION · alarm (fires the next alarm the app set) ·
 * form NAME "VALUE" (a field of the web page's form) · submit BUTTON-ID (presses the page's button).
 * An argument {day+N} is the day of the month N days from today.
 * Quote with '...' text that holds double quotes. -Dapplog=true prints the app's log;
 * -Dserver=off starts the app with the server stopped. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDriver {

    static final Pattern ARG = Pattern.compile("\"([^\"]*)\"|'([^']*)'|(\\S+)");
    static final Pattern DAY = Pattern.compile("\\{day\\+(\\d+)\\}");

    @Test
    public void run() throws Exception {
        boolean merchant = "merchant".equals(System.getProperty("app", "user"));
        Class<? extends Activity> launcher = merchant
                ? com.veldadex.oferplan.ui.splash.MerchantSplashActivity.class
                : com.veldadex.oferplan.ui.splash.UsuarioSplashActivity.class;
        String stepsFile = System.getProperty("steps");
        List<String> lines = stepsFile == null || stepsFile.isEmpty()
                ? new ArrayList<>() : Files.readAllLines(Paths.get(stepsFile), StandardCharsets.UTF_8);

        if (Boolean.getBoolean("applog")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        Driver d = new Driver();
        if (!"off".equals(System.getProperty("server"))) {
            d.startServer();
        }
        try {
            d.launch(launcher);
            show(d, "start " + launcher.getSimpleName());
            int n = 0;
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                n++;
                try {
                    step(d, launcher, line);
                } catch (AssertionError | RuntimeException e) {
                    System.out.println("!! step failed: " + e.getMessage());
                }
                show(d, "step " + n + ": " + line);
            }
        } finally {
            d.stopPolling();
            d.stopServer();
        }
    }

    static void step(Driver d, Class<? extends Activity> launcher, String line) {
        List<String> a = new ArrayList<>();
        Matcher m = ARG.matcher(line);
        while (m.find()) a.add(day(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3)));
        switch (a.get(0)) {
            case "tap":
                if (a.size() > 2) d.tap(a.get(1), Integer.parseInt(a.get(2))); else d.tap(a.get(1));
                break;
            case "type": d.type(a.get(1), a.size() > 2 ? a.get(2) : ""); break;
            case "item": d.item(a.get(1), Integer.parseInt(a.get(2))); break;
            case "swipe": d.swipe(a.get(1), Integer.parseInt(a.get(2))); break;
            case "choose": d.choose(a.get(1), Integer.parseInt(a.get(2))); break;
            case "scroll": d.scroll(a.get(1), a.size() > 2 ? a.get(2) : "end"); break;
            case "pull": d.pull(a.get(1)); break;
            case "date": d.date(a.get(1)); break;
            case "back": d.back(); break;
            case "form": d.form(a.get(1), a.size() > 2 ? a.get(2) : ""); break;
            case "submit": d.submit(a.get(1)); break;
            case "location": d.location(Double.parseDouble(a.get(1)), Double.parseDouble(a.get(2))); break;
            case "marker": d.marker(a.get(1)); break;
            case "window": d.infoWindow(); break;
            case "zoom": d.zoom(Float.parseFloat(a.get(1))); break;
            case "wait":
                if (a.size() > 1) d.waitFor(Integer.parseInt(a.get(1)));
                else d.settle();
                break;
            case "screen": d.settle(); break;
            case "restart": d.closeAll(); d.launch(launcher); break;
            case "server":
                if ("stop".equals(a.get(1))) d.stopServer(); else d.startServer();
                break;
            case "push":
                Bundle data = new Bundle();
                for (String kv : a.subList(1, a.size())) {
                    int eq = kv.indexOf('=');
                    data.putString(kv.substring(0, eq), kv.substring(eq + 1));
                }
                d.push(data);
                break;
            case "notification": d.notification(a.get(1)); break;
            case "broadcast": d.broadcast(a.get(1)); break;
            case "alarm": d.alarm(); break;
            case "start":
                Bundle extras = new Bundle();
                for (String kv : a.subList(2, a.size())) {
                    int eq = kv.indexOf('=');
                    String k = kv.substring(0, eq), v = kv.substring(eq + 1);
                    if (k.equals("push")) {
                        // the push message's JSON object, as the push library's services take it
                        extras.putParcelable(IndigitallPush.class.getName(),
                                IndigitallPush.fromIntent(new Intent().putExtra("u", "{\"push\":" + v + "}")));
                    } else if (v.matches("-?\\d+")) {
                        extras.putInt(k, Integer.parseInt(v));
                    } else {
                        extras.putString(k, v);
                    }
                }
                d.start(a.get(1), extras);
                break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** "{day+N}" stands for the day of the month N days from today (calendar days of the seeded dates). */
    static String day(String arg) {
        Matcher m = DAY.matcher(arg);
        return m.matches() ? String.valueOf(java.time.LocalDate.now().plusDays(Integer.parseInt(m.group(1))).getDayOfMonth()) : arg;
    }

    static void show(Driver d, String title) {
        System.out.println("### " + title);
        System.out.print(d.takeEvents());
        System.out.println(d.screen());
    }
}
