/*
 * Holds three caches in static fields, created in onCreate: JSON replies, bitmaps and plain
 * strings. Every static method that loads requests, strings or images through them assumes
 * onCreate has already run. The user, device, media and location are kept as preferences. Their
 * save methods write one key per field, and their getters read those keys again on each call, so a
 * save takes effect on the next read. Request signatures combine the server-adjusted time, the API
 * key and the stored user id. Dates are converted to and from unix seconds in the Europe/Madrid
 * zone.
 */
package com.veldadex.oferplan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.fs.android.library.FsApplication;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.veldadex.oferplan.heraldo.R;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbstractJobListener;
import unnamed.ApiRequest;
import unnamed.BitmapCache;
import unnamed.CacheManager;
import unnamed.CompositeJobListener;
import unnamed.DeviceInfo;
import unnamed.HashUtils;
import unnamed.ItemCallback;
import unnamed.JobListener;
import unnamed.MediaList;
import unnamed.MediaLocation;
import unnamed.StringCache;
import unnamed.UserProfile;
import unnamed.ValueUtils;

/**
 * The application and its static facade: settings, the stored session, device, media and
 * location, request signing and execution, images, trackers and date and number conversions.
 * Server addresses are settings (string resources), overridden by the system properties
 * opf.baseUrl, opf.geocodeUrl and opf.ipinfoUrl.
 */
public class OpfApplication extends FsApplication {
    /**
     * In the code shown, this is used only as the log tag in buildDeviceInfoJson.
     */
    private static final String TAG = OpfApplication.class.getSimpleName();
    /**
     * Every date conversion below uses this zone, so day boundaries follow Madrid local time,
     * including its summer-time shift.
     */
    private static final DateTimeZone CET = DateTimeZone.forID("Europe/Madrid");
    /**
     * Supplies the decimal comma that formatDecimal writes.
     */
    private static final Locale SPANISH = new Locale("es", "ES");

    /**
     * Null until onCreate runs. After that the static request, cache and image methods use these
     * shared instances.
     */
    private static CacheManager<JSONObject> jsonCache;
    private static BitmapCache bitmapCache;
    private static StringCache stringCache;
    /**
     * Built on the first call to getDefaultTrackers and reused after that.
     */
    private static Tracker[] defaultTrackers;

    @Override
    public void onCreate() {
        super.onCreate();
        File cacheRoot = getCacheDir();
        // The empty braces make an anonymous subclass with no overrides.
        jsonCache = new CacheManager<JSONObject>(this, "json", new File(cacheRoot, "json")) {
        };
        bitmapCache = new BitmapCache(this, "bitmap", new File(cacheRoot, "bitmap"));
        stringCache = new StringCache(this, "string");
    }

    public static Context getContext() {
        return getAppContext();
    }

    // ---- settings

    private static String setting(String property, int resId) {
        // A system property wins over the string resource. Both are read again on every call, so a
        // property set later takes effect on the next call.
        String value = System.getProperty(property);
        return value != null ? value : getAppContext().getString(resId);
    }

    public static String getBaseUrl() {
        return setting("opf.baseUrl", R.string.opf_base_url);
    }

    public static String getGeocodeUrl() {
        return setting("opf.geocodeUrl", R.string.opf_geocode_url);
    }

    private static String getApiKey() {
        return getAppContext().getString(R.string.opf_api_key);
    }

    /**
     * These switches are fixed return values, not stored settings, so changing one means changing
     * its code.
     */
    public static boolean isDebugMode() {
        return false;
    }

    public static boolean isPreproduction() {
        return false;
    }

    public static boolean isUseCurrentVersion() {
        return true;
    }

    public static boolean isRemoteLoggingEnabled() {
        return true;
    }

    public static boolean isNotificationsEnabled() {
        // If the preference was never written, notifications count as on.
        return getBooleanPref("opf_notifications", true);
    }

    public static boolean isAnalyticsEnabled() {
        return true;
    }

    public static boolean isCrashReportingEnabled() {
        return false;
    }

    public static String getApiVersionPrefix() {
        return getAppVersionName();
    }

    public static String getPlatformName() {
        return "Android";
    }

    public static String getAppType() {
        return "app";
    }

    public static String getOpfMediaId() {
        return getAppContext().getString(R.string.opf_media_id);
    }

    /**
     * Stored settings are read from preferences on each call, so there is nothing to reload.
     */
    public static void refreshStoredSettings() {
    }

    // ---- signatures and server time

    /**
     * Current server time in unix seconds: the device clock plus the offset of the last reply.
     */
    public static long getServerTimestamp() {
        // Example: a reply saved a server time of 1010 while the device clock read 1000, so the
        // offset is 10. When the device later reads 2000, this returns 2010.
        Long offset = getLongPref("opf_server_offset", 0L);
        return System.currentTimeMillis() / 1000 + (offset == null ? 0 : offset);
    }

    public static void saveServerTimestampOffset(long serverTime) {
        // serverTime is in unix seconds. The stored offset is how far the server clock is ahead of
        // the device (negative if behind), and getServerTimestamp adds it back.
        setLongPref("opf_server_offset", serverTime - System.currentTimeMillis() / 1000);
    }

    public static String computeTimestampSignature(long timestamp) {
        // The parts are joined as text before hashing, so timestamp 1000 and key K hash the string
        // 1000K. The two methods below append the user id and then the pin, and a missing user id
        // is joined as the text null.
        return HashUtils.sha512(timestamp + getApiKey());
    }

    public static String computeUserSignature(long timestamp) {
        return HashUtils.sha512(timestamp + getApiKey() + getCurrentUserId());
    }

    public static String computeRequestSignature(long timestamp, String pin) {
        return HashUtils.sha512(timestamp + getApiKey() + getCurrentUserId() + pin);
    }

    // ---- device

    public static String getDeviceIdentifier() {
        // ANDROID_ID from the system settings. This is what getImei also returns.
        return Settings.Secure.getString(getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getImei() {
        return getDeviceIdentifier();
    }

    public static void saveDevice(DeviceInfo device) {
        // Passing null clears both stored values.
        setStringPref("opf_device_id", device == null ? null : device.getDevId());
        setStringPref("opf_device_sig", device == null ? null : device.getDevSig());
    }

    public static String getDeviceId2() {
        // Returns the device id saved by saveDevice, not the ANDROID_ID.
        return getStringPref("opf_device_id", null);
    }

    public static JSONObject buildDeviceInfoJson() {
        JSONObject json = new JSONObject();
        // If a put throws, the error is logged and the object comes back holding the fields
        // written before the failure. ipAddress is the last saved address, or empty if none was
        // saved.
        try {
            json.put("deviceId", getDeviceIdentifier());
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("appVersion", getAppVersionName());
            json.put("ipAddress", getIpAddress());
        } catch (JSONException e) {
            unnamed.Logger.e(TAG, "buildDeviceInfoJson", e);
        }
        return json;
    }

    public static String getCloudToken() {
        return getStringPref("opf_cloud_token", null);
    }

    public static void saveCloudToken(String token) {
        setStringPref("opf_cloud_token", token);
    }

    public static String getIpAddress() {
        return getStringPref("opf_ip_address", "");
    }

    public static void saveIpAddress(String ipAddress) {
        setStringPref("opf_ip_address", ipAddress);
    }

    public static void saveIpInfo(JSONObject info) {
        // A null reply, or a reply without an ip field, stores an empty address.
        saveIpAddress(info == null ? "" : info.optString("ip", ""));
    }

    /**
     * Looks up this device's public address; the callback gets the reply's JSONObject.
     */
    public static void fetchIpInfo(final ItemCallback<Object> callback) {
        // The address comes from the opf.ipinfoUrl property or its resource. A reply that is not
        // valid JSON reaches onError, not onSuccess.
        requestString(setting("opf.ipinfoUrl", R.string.opf_ipinfo_url), new AbstractJobListener<String>() {
            @Override
            public void handleSuccess(String response) {
                try {
                    callback.onSuccess(new JSONObject(response));
                } catch (JSONException e) {
                    callback.onError(e);
                }
            }

            @Override
            public void handleError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * The callback gets null when Play Services are usable, else the Integer status code.
     */
    public static void checkPlayServices(ItemCallback<Object> callback) {
        // A status of 0 is ConnectionResult.SUCCESS. Any other status is passed on so the caller
        // can react to it.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getAppContext());
        callback.onSuccess(status == 0 ? null : Integer.valueOf(status));
    }

    /**
     * Registers with GCM in the background; the callback gets the registration id on the main thread.
     */
    public static void fetchCloudToken(final ItemCallback<Object> callback) {
        // The Handler is bound to the main looper, so both outcomes reach the callback on the main
        // thread whichever thread calls this. register blocks, so it runs on a new thread on each
        // call. The token is not stored here; saveCloudToken does that.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String token = GoogleCloudMessaging.getInstance(getAppContext())
                            .register(getAppContext().getString(R.string.indigitall_sender_id));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(token);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    // ---- user session

    public static void saveCurrentUser(UserProfile user) {
        // Passing null clears all six keys, which also ends the session. The birth date is stored
        // as the unix seconds of its day's start in CET.
        setStringPref("opf_user_id", user == null ? null : user.getUserId());
        setStringPref("opf_user_email", user == null ? null : user.getEmail());
        setStringPref("opf_user_name", user == null ? null : user.getName());
        setStringPref("opf_user_zip", user == null ? null : user.getZip());
        setStringPref("opf_user_gender", user == null || user.getGender() == null ? null : user.getGender().getCode());
        setLongPref("opf_user_birth", user == null || user.getBirthDate() == null ? null : toUnixSeconds(user.getBirthDate()));
    }

    public static String getCurrentUserId() {
        return getStringPref("opf_user_id", null);
    }

    public static String getCurrentUserEmail() {
        return getStringPref("opf_user_email", null);
    }

    public static String getCurrentUserName() {
        return getStringPref("opf_user_name", null);
    }

    public static String getCurrentUserZip() {
        return getStringPref("opf_user_zip", null);
    }

    public static String getCurrentUserGender() {
        return getStringPref("opf_user_gender", null);
    }

    public static Integer getCurrentUserAge() {
        Long birth = getLongPref("opf_user_birth", null);
        // Whole years from the stored birth day to today's date in CET. Someone whose 30th
        // birthday is tomorrow gets 29. No stored birth gives null.
        return birth == null ? null : Years.yearsBetween(toCetDateTime(birth, true), LocalDate.now(CET)).getYears();
    }

    /**
     * A session is valid while a user is stored.
     */
    public static boolean isSessionValid() {
        // saveCurrentUser(null) clears the user id, so after that this returns false.
        return !ValueUtils.isEmptyString(getCurrentUserId());
    }

    public static void setStayConnected(boolean stayConnected) {
        setBooleanPref("opf_stay_connected", stayConnected);
    }

    // ---- media and location

    public static void saveCurrentMedia(MediaList media) {
        // Passing null clears every text key and sets both flags to false. The tracking domain
        // stored here is what getMediaTrackers reads.
        setStringPref("opf_media_id", media == null ? null : media.getId());
        setStringPref("opf_media_name", media == null ? null : media.getListName());
        setStringPref("opf_media_site", media == null ? null : media.getSiteUrl());
        setStringPref("opf_media_logo", media == null ? null : media.getListImg());
        setStringPref("opf_media_group", media == null ? null : media.getGroupUrl());
        setStringPref("opf_media_sectors", media == null ? null : media.getSectorsUrl());
        setStringPref("opf_media_privacy", media == null ? null : media.getPrivacyPolicyUrl());
        setStringPref("opf_media_cookies", media == null ? null : media.getCookiesPolicyUrl());
        setStringPref("opf_media_ns_site", media == null ? null : media.getAppMobileTracking());
        setStringPref("opf_media_tracking", media == null ? null : media.getTrackingDomain());
        setBooleanPref("opf_media_flex", media != null && media.isFlexActive());
        setBooleanPref("opf_media_comscore", media != null && media.isUseComscore());
    }

    public static String getCurrentMediaId() {
        return getStringPref("opf_media_id", null);
    }

    public static String getCurrentMediaName() {
        return getStringPref("opf_media_name", null);
    }

    public static String getCurrentMediaSiteUrl() {
        return getStringPref("opf_media_site", null);
    }

    public static String getCurrentMediaLogoUrl() {
        return getStringPref("opf_media_logo", null);
    }

    public static String getCurrentMediaGroupUrl() {
        return getStringPref("opf_media_group", null);
    }

    public static String getCurrentMediaSectorsUrl() {
        return getStringPref("opf_media_sectors", null);
    }

    public static String getCurrentMediaPrivacyPolicyUrl() {
        return getStringPref("opf_media_privacy", null);
    }

    public static String getCurrentMediaCookiesPolicyUrl() {
        return getStringPref("opf_media_cookies", null);
    }

    public static String getCurrentMediaNsSite() {
        return getStringPref("opf_media_ns_site", null);
    }

    public static boolean isCurrentMediaFlexActive() {
        return getBooleanPref("opf_media_flex", false);
    }

    public static boolean isCurrentMediaUseComscore() {
        return getBooleanPref("opf_media_comscore", false);
    }

    /**
     * Media of the group link to the group's site.
     */
    public static boolean isCurrentMediaVeldadexGroup() {
        return !ValueUtils.isEmptyString(getCurrentMediaGroupUrl());
    }

    public static String getEdition() {
        // The slug of the stored location, or null when no location is stored.
        MediaLocation location = getCurrentLocation();
        return location == null ? null : location.getSlug();
    }

    public static void saveCurrentLocation(MediaLocation location) {
        // The id is stored as an int preference. getCurrentLocation only rebuilds a location when
        // that id is present.
        setIntPref("opf_location_id", location == null ? null : location.getId());
        setStringPref("opf_location_name", location == null ? null : location.getName());
        setStringPref("opf_location_slug", location == null ? null : location.getSlug());
        setStringPref("opf_location_media", location == null ? null : location.getMediaId());
    }

    public static Integer getCurrentLocationId() {
        return getIntPref("opf_location_id", null);
    }

    public static MediaLocation getCurrentLocation() {
        Integer id = getCurrentLocationId();
        if (id == null) {
            return null;
        }
        // A new object is built on each call. Changing it does nothing to the stored values unless
        // it is passed back to saveCurrentLocation.
        MediaLocation location = new MediaLocation();
        location.setId(id);
        location.setName(getStringPref("opf_location_name", null));
        location.setSlug(getStringPref("opf_location_slug", null));
        location.setMediaId(getStringPref("opf_location_media", null));
        return location;
    }

    public static boolean isMultiLocation() {
        return getBooleanPref("opf_multi_location", false);
    }

    public static void setMultiLocation(boolean multiLocation) {
        setBooleanPref("opf_multi_location", multiLocation);
    }

    /**
     * An app link opens the splash with the link's mediaId and locationId; no link gives null.
     */
    public static Intent buildDeepLinkIntent(Uri uri, Context context) {
        // Example: ?mediaId=12&locationId=3 gives the String extra mediaId "12" and the int extra
        // locationId 3. A link without either parameter still opens the splash, with no extras. A
        // locationId that is not numeric throws NumberFormatException from parseInt.
        if (uri == null) {
            return null;
        }
        // The target activity is named as a string, so renaming that class requires changing this
        // line too.
        Intent intent = new Intent().setClassName(context, "com.veldadex.oferplan.ui.splash.UsuarioSplashActivity");
        if (uri.getQueryParameter("mediaId") != null) {
            intent.putExtra("mediaId", uri.getQueryParameter("mediaId"));
        }
        if (uri.getQueryParameter("locationId") != null) {
            intent.putExtra("locationId", Integer.parseInt(uri.getQueryParameter("locationId")));
        }
        return intent;
    }

    // ---- requests

    public static void executeRequest(ApiRequest request, CompositeJobListener<JSONObject> listener) {
        // The request goes to the JSON cache created in onCreate, which reports its outcome to the
        // listener.
        jsonCache.loadAsync(request, listener);
    }

    public static void requestString(String url, JobListener<String> listener) {
        // UrlRequest percent-encodes the URL (spaces in an address look-up) itself.
        stringCache.loadString(getAppContext(), url, listener);
    }

    public static void clearCacheFiles(FileFilter filter) {
        // Only files in the JSON cache that match the filter are removed. clearJsonCache below
        // empties that whole cache directory. Neither touches bitmaps or strings.
        jsonCache.clearFilteredFiles(filter);
    }

    public static void clearJsonCache() {
        jsonCache.clearCacheDir();
    }

    // ---- images

    public static Bitmap loadBitmap(String url) {
        // Returns the bitmap straight to the caller, unlike loadBitmapAsync, which reports through
        // a callback.
        return bitmapCache.loadBitmap(getAppContext(), url, null);
    }

    public static void loadBitmapAsync(String url, final ItemCallback<Object> callback) {
        // An empty url fails at once without touching the cache. A null bitmap is also turned into
        // onError, so onSuccess only ever gets a non-null Bitmap.
        if (ValueUtils.isEmptyString(url)) {
            callback.onError(new IllegalArgumentException("No image"));
            return;
        }
        bitmapCache.loadBitmapAsync(getAppContext(), url, null, new AbstractJobListener<Bitmap>() {
            @Override
            public void handleSuccess(Bitmap bitmap) {
                if (bitmap == null) {
                    callback.onError(new IllegalStateException("Bad image"));
                } else {
                    callback.onSuccess(bitmap);
                }
            }

            @Override
            public void handleError(Exception e) {
                callback.onError(e);
            }
        });
    }

    public static void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, null);
    }

    /**
     * The image view changes only on success. On an error it keeps its current image, and the
     * optional callback just hears of the error.
     */
    public static void loadImage(String url, final ImageView imageView, final ItemCallback<Object> callback) {
        loadBitmapAsync(url, new ItemCallback<Object>() {
            @Override
            public void onSuccess(Object bitmap) {
                imageView.setImageBitmap((Bitmap) bitmap);
                if (callback != null) {
                    callback.onSuccess(bitmap);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public static void loadImageIntoSwitcher(String url, final ImageSwitcher imageSwitcher) {
        loadBitmapAsync(url, new ItemCallback<Object>() {
            @Override
            public void onSuccess(Object bitmap) {
                // Errors are ignored, so the switcher keeps showing its current image.
                imageSwitcher.setImageDrawable(new BitmapDrawable(imageSwitcher.getResources(), (Bitmap) bitmap));
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    public static Drawable getPlaceholderDrawable() {
        // Returns a new drawable on each call, in the light gray color resource.
        return new ColorDrawable(getColorById(R.color.opf_gray_light));
    }

    // ---- trackers

    public static Tracker[] buildDefaultTrackers() {
        // Each call builds a new tracker from the analytics id resource. getDefaultTrackers keeps
        // the first one it gets.
        return new Tracker[]{GoogleAnalytics.getInstance(getAppContext()).newTracker(getAppContext().getString(R.string.opf_analytics_id))};
    }

    public static Tracker[] getDefaultTrackers() {
        if (defaultTrackers == null) {
            defaultTrackers = buildDefaultTrackers();
        }
        return defaultTrackers;
    }

    /**
     * The current media's own tracker, when it has a tracking id.
     */
    public static Tracker[] getMediaTrackers() {
        // The tracking domain comes from saveCurrentMedia. With none stored, the result is an
        // empty array, never null, and each call otherwise builds a new tracker.
        String trackingId = getStringPref("opf_media_tracking", null);
        if (ValueUtils.isEmptyString(trackingId)) {
            return new Tracker[0];
        }
        return new Tracker[]{GoogleAnalytics.getInstance(getAppContext()).newTracker(trackingId)};
    }

    // ---- UI

    public static void applySlideLeftTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static int getColorById(int colorId) {
        // The two-argument getColor with a null theme needs API level 23 or higher.
        return getAppContext().getResources().getColor(colorId, null);
    }

    // ---- dates and numbers

    /**
     * Unix seconds as a date-time in CET; startOfDay drops the time.
     */
    public static DateTime toDateTime(long seconds, boolean startOfDay) {
        // The seconds are turned into milliseconds in long arithmetic. For example, 0 becomes
        // midnight UTC, which is shown as 01:00 in this zone.
        DateTime dateTime = new DateTime(seconds * 1000, CET);
        return startOfDay ? dateTime.withTimeAtStartOfDay() : dateTime;
    }

    /**
     * Unix seconds as the CET calendar day; 0 (no date) gives null.
     */
    public static LocalDate toCetDateTime(long seconds, boolean startOfDay) {
        // 0 means no date here, so that instant cannot be turned into a day. The day comes out the
        // same with either flag, because toLocalDate drops the time of day.
        if (seconds == 0) {
            return null;
        }
        return toDateTime(seconds, startOfDay).toLocalDate();
    }

    /**
     * The start of the CET day in unix seconds; no date gives 0.
     */
    public static long toUnixSeconds(LocalDate date) {
        if (date == null) {
            return 0;
        }
        // This is the inverse of toCetDateTime: a day gives its CET midnight in seconds, and those
        // seconds give the same day back.
        return date.toDateTimeAtStartOfDay(CET).getMillis() / 1000;
    }

    /**
     * Two decimals with a decimal comma: 12.5 gives "12,50".
     */
    public static String formatDecimal(double value) {
        // A new formatter is built on each call. It rounds half-even, so 0.125 gives "0,12".
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(SPANISH)).format(value);
    }

    /**
     * Reads "12,50" or "12.50"; an empty or unreadable text gives 0.
     */
    public static double parseLocalizedDecimal(String text) {
        if (ValueUtils.isEmptyString(text)) {
            return 0;
        }
        try {
            // The comma becomes a point after trimming, so " 12,5 " reads as 12.5. "1.234,5"
            // becomes "1.234.5", which fails to parse and gives 0.
            return Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseLocalizedDouble(String text) {
        // Parses exactly as parseLocalizedDecimal, including 0 for empty or unreadable text.
        return parseLocalizedDecimal(text);
    }
}
