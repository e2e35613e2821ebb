/*
 * Static helpers for the push code: a private preferences store, a device identifier with two
 * fallbacks, drawable-to-bitmap conversion, platform version checks, package and Play services
 * lookups, and setup of the global ImageLoader. The methods keep no state between calls, and the
 * ImageLoader singleton gets its configuration only in initImageLoader.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.lang.reflect.Method;

public class AppUtils {

    private static Logger LOG = new Logger(AppUtils.class.getName());

    public static SharedPreferences getSharedPreferences(Context context) {
        // Every caller gets the same file whatever Context it passes, because the name comes from
        // PushManager's class name and not from the context.
        return context.getSharedPreferences(PushManager.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Gets the device id (IMEI by default)
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony id is tried first, and the fallbacks below run only when it is null.
        String deviceId = telephonyManager.getDeviceId();

        if (deviceId == null) {
            // Try the serial number
            deviceId = null;

            try {
                // android.os.SystemProperties is not part of the public SDK, so its static
                // get(key, default) is reached by reflection. The Class object passed as receiver
                // is ignored for a static call, and a missing property yields the default
                // "unknown".
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                deviceId = (String) (get.invoke(c, "ro.serialno", "unknown"));
                Log.d(AppUtils.class.getName(), "SERIAL NUM: " + deviceId);
            } catch (Exception ignored) {
                // Any reflection failure is printed and leaves deviceId null, so the ANDROID_ID
                // step below still runs.
                ignored.printStackTrace();
            }


            // No serial number - fallback to android id
            if (deviceId == null || deviceId.equals("unknown")) {
                deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                Log.d(AppUtils.class.getName(), "ANDROID ID: " + deviceId);
            }
        }

        return deviceId;

    }

    /**
     * A BitmapDrawable supplies its bitmap directly. Any other drawable is rendered at its
     * intrinsic size onto a new ARGB_8888 bitmap. A drawable with no intrinsic size reports -1,
     * which createBitmap rejects.
     */
    public static Bitmap drawableToBitmap (Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;

            return bitmapDrawable.getBitmap();
        }

        bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas before draw, or the drawable paints into whatever
        // bounds it already had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // The result starts as true, and only a NameNotFoundException flips it, so any other
        // exception reaches the caller.
        boolean result = true;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        }

        return result;
    }

    public static int getGooglePlayServicesStatus(Context context) {
        // Returns the raw ConnectionResult code rather than a boolean, so callers compare it
        // themselves.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    }

    public static void initImageLoader(Context context) {
        // Every display defaults to caching downloads on disk.
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .build();

        // The disk cache has no size limit and sits in the directory from PushManager.Settings2,
        // with file names taken from each URL's hash code. Five worker threads at priority 9 take
        // the newest queued task first, and downloads go through
        // DownloadHelper.NetworkStreamFetcher.
        ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(imageOptions)
                .threadPoolSize(5)
                .diskCache(new UnlimitedDiskCache(new File(PushManager.Settings2.getInstance(context).getDirectorySettings())))
                .threadPriority(9)

                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new DownloadHelper.NetworkStreamFetcher(context))
                .build();

        ImageLoader.getInstance().init(imageLoaderConfig);
    }
}
