/*
 * Every method forwards to a Logger2 call. Instance methods use the tag fixed in the constructor:
 * debug, log, init and trace go to d2, while info, warn and error go to i, w and e3.
 */
package unnamed;

/**
 * Log facade: static Log-style calls with a tag, or an instance bound to a class name (the push
 * library's style). Both go through Logger2, so they follow its level.
 */
public class Logger {
    private final String tag;

    public Logger(String className) {
        // The tag is the text after the last dot, capped at 23 characters. For example,
        // "com.a.LocationHelper" gives "LocationHelper", and a name with no dot is kept whole
        // because lastIndexOf returns -1.
        String simple = className.substring(className.lastIndexOf('.') + 1);
        this.tag = simple.length() > 23 ? simple.substring(0, 23) : simple;
    }

    public static void d(String tag, String msg) {
        Logger2.d2(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger2.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Logger2.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger2.e3(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Logger2.e2(tag, msg, t);
    }

    public static void wtf(String tag, String msg) {
        Logger2.wtf(tag, msg);
    }

    /**
     * The static log writes at info level, unlike the instance log, which writes at debug.
     */
    public static void log(String tag, String msg) {
        Logger2.i(tag, msg);
    }

    public void init() {
        Logger2.d2(tag, "init");
    }

    public void trace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Logs the method name found at stack index 3, or the word "trace" when the stack is
        // shorter.
        Logger2.d2(tag, stack.length > 3 ? stack[3].getMethodName() : "trace");
    }

    public void debug(String msg) {
        Logger2.d2(tag, msg);
    }

    public void log(String msg) {
        Logger2.d2(tag, msg);
    }

    public void info(String msg) {
        Logger2.i(tag, msg);
    }

    public void warn(String msg) {
        Logger2.w(tag, msg);
    }

    public void error(String msg) {
        Logger2.e3(tag, msg);
    }
}
