/*
 * Gates android.util.Log with one process-wide threshold. Each method forwards to Log only when
 * its priority is at least the configured level, and returns 0 when the message is suppressed.
 */
package unnamed;

import android.util.Log;

public class Logger2 {

    /**
     * Log priorities rise from VERBOSE (2) to ASSERT (7); the INFO default lets i, w, e2, e3 and
     * wtf through and drops d2.
     */
    private static int level = Log.INFO;
    private static boolean debug = false;

    public static void setLevel(int level) {
        Logger2.level = level;
    }

    public static void setDebug(boolean debug) {
        Logger2.debug = debug;
        // Debug mode opens every priority by setting VERBOSE; turning it off restores INFO and
        // overwrites any earlier setLevel.
        Logger2.setLevel(debug ? Log.VERBOSE : Log.INFO);
    }

    public static int wtf(String tag, String msg) {
        return level <= Log.ASSERT ? Log.wtf(tag, msg) : 0;
    }

    public static int wtf(String tag, String msg, Throwable e) {
        return level <= Log.ASSERT ? Log.wtf(tag, msg, e) : 0;
    }

    public static int e2(String tag, String msg, Throwable e) {
        return level <= Log.ERROR ? Log.e(tag, msg, e) : 0;
    }

    public static int e3(String tag, String msg) {
        return level <= Log.ERROR ? Log.e(tag, msg) : 0;
    }

    public static int w(String tag, String msg) {
        return level <= Log.WARN ? Log.w(tag, msg) : 0;
    }

    public static int i(String tag, String msg) {
        return level <= Log.INFO ? Log.i(tag, msg) : 0;
    }

    public static int d2(String tag, String msg) {
        return level <= Log.DEBUG ? Log.d(tag, msg) : 0;
    }

}
