/*
 * Logs a warning under the PullToRefresh tag that names a deprecated attribute and its
 * replacement.
 */
package unnamed;

import android.util.Log;

public class DeprecatedAttrLogger {
    public static void logDeprecatedAttr(final String attr,
            final String replacement) {
        Log.w("PullToRefresh", "You're using the deprecated " + attr
                + " attr, please switch over to " + replacement);
    }
}
