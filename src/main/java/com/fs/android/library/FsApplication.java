/*
 * Keeps a process-wide handle to the running Application and offers static helpers built on it for
 * typed SharedPreferences access, package and version lookup, assets and the debuggable flag.
 * onCreate stores the instance and then sets Logger2's debug mode, and every static helper goes
 * through getInstance, so none of them may be called before onCreate has run. All preference reads
 * and writes go to one private preferences file named by getPrefsName. Writes use asynchronous
 * apply where available and fall back to commit otherwise.
 */
package com.fs.android.library;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;

import unnamed.Logger2;

public class FsApplication extends Application {
    private static final String TAG = FsApplication.class.getSimpleName();
    /**
     * Null until onCreate runs; getAppContext and the preference helpers throw
     * NullPointerException if called earlier.
     */
    public static FsApplication instance;

    public static FsApplication getInstance() {
        return instance;
    }

    /**
     * Returns null when the key is absent and defval is null, using Integer.MIN_VALUE as the
     * "absent" marker.
     */
    public static Integer getIntPref(String key, Integer defval) {
        SharedPreferences prefs = getSharedPrefs();
        int val = Integer.MIN_VALUE;
        try {
            // Example: key missing and defval 7 gives 7; key missing and defval null gives
            // MIN_VALUE, which is returned as null.
            val = prefs.getInt(key, defval == null ? Integer.MIN_VALUE : defval);
            // A stored value equal to Integer.MIN_VALUE also comes back as null.
            return val == Integer.MIN_VALUE ? null : val;
        }
        catch (Exception e) {

        }
        // Reached only when getInt throws, for example when the key holds a value of another type;
        // the caller's default is returned unchanged.
        return defval;
    }

    /**
     * Same sentinel scheme as getIntPref, with Long.MIN_VALUE as the "absent" marker.
     */
    public static Long getLongPref(String key, Long defval) {
        SharedPreferences prefs = getSharedPrefs();
        long val = Long.MIN_VALUE;
        try {
            val = prefs.getLong(key, defval == null ? Long.MIN_VALUE : defval);
            return val == Long.MIN_VALUE ? null : val;
        }
        catch (Exception e) {

        }
        return defval;
    }

    public static String getStringPref(String key, String defval) {
        SharedPreferences prefs = getSharedPrefs();
        return prefs.getString(key, defval);
    }

    public static boolean getBooleanPref(String key, boolean defval) {
        SharedPreferences prefs = getSharedPrefs();
        return prefs.getBoolean(key, defval);
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    /**
     * A null value removes the key, so a later getIntPref returns the caller's default.
     */
    public static void setIntPref(String key, Integer value) {
        SharedPreferences prefs = getSharedPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        if (value != null) {
            editor.putInt(key, value);
        }
        else {
            editor.remove(key);
        }
        // apply writes to disk in the background and exists from Gingerbread on; commit writes
        // synchronously on older systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        }
        else {
            editor.commit();
        }
    }

    public static void setLongPref(String key, Long value) {
        SharedPreferences prefs = getSharedPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        if (value != null) {
            editor.putLong(key, value);
        }
        else {
            editor.remove(key);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        }
        else {
            editor.commit();
        }
    }

    public static void setStringPref(String key, String value) {
        SharedPreferences prefs = getSharedPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        }
        else {
            editor.commit();
        }
    }

    public static void setBooleanPref(String key, boolean value) {
        SharedPreferences prefs = getSharedPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        }
        else {
            editor.commit();
        }
    }

    public static String getAppPackageName() {
        return getInstance().getPackageName();
    }

    public static String getAppVersionName() {
        return getInstance().getVersionName();
    }

    public static AssetManager getAppAssets() {
        return getInstance().getAssets();
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags, which is set for debuggable builds.
     */
    public static boolean isDebuggable() {
        Context context = getAppContext();
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static SharedPreferences getSharedPrefs() {
        Context context = getAppContext();
        // The file name comes from the instance method getPrefsName, so a subclass can redirect
        // every static helper to another file.
        SharedPreferences prefs = context.getSharedPreferences(getInstance().getPrefsName(), Context.MODE_PRIVATE);
        return prefs;
    }

    public static void clearPreferences() {
        SharedPreferences prefs = getSharedPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        }
        else {
            editor.commit();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Returns null, after logging, if the package manager cannot find this package.
     */
    public String getVersionName() {
        String versionName = null;
        try {
            versionName = getInstance().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            Logger2.e2(TAG, "getPackageName", e);
        }
        return versionName;
    }

    /**
     * Defaults to the package name.
     */
    public String getPrefsName() {
        return getAppPackageName();
    }

    @Override
    public void onCreate() {
        // Must come before Logger2.setDebug, because isDebuggable reaches the context through
        // getInstance.
        this.instance = this;
        Logger2.setDebug(isDebuggable());
        super.onCreate();
    }
}
