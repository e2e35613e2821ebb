/*
 * Wraps the app's SharedPreferences in a lazily created singleton, with one editor reused for
 * every write. putString stores and commits synchronously, and getString reads straight from the
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

    private static PreferencesManager instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * The editor is created once and shared by all writes.
     */
    private PreferencesManager(final Context context) {
        preferences = AppUtils.getSharedPreferences(context);
        editor = preferences.edit();
    }

    /**
     * The context passed on the first call decides which preferences are used for the rest of the
     * process.
     */
    public static PreferencesManager getInstance(final Context context) {
        if (instance == null) {
            instance = new PreferencesManager(context);
        }

        return instance;
    }

    public void commit() {
        editor.commit();
    }

    public void putString(final String key, final String value) {
        editor.putString(key, value);
        // commit blocks until the value is written, so a getString right afterwards sees it.
        editor.commit();
    }

    public String getString(final String key, final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
