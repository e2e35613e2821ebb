/*
 * Loads bitmaps through the CacheManager job system with a cache dir, so downloaded images are
 * stored and reused. loadBitmap blocks the calling thread, and loadBitmapAsync reports to a
 * JobListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class BitmapCache extends CacheManager<Bitmap> {
    public BitmapCache(Context context, String name, File cacheDir) {
        super(context, name, cacheDir);
    }

    public Bitmap loadBitmap(Context context, String url, BitmapSize bitmapSize) {
        return fetchBlocking(new BitmapRequest(context, url, bitmapSize));
    }

    public void loadBitmapAsync(Context context, String url, BitmapSize bitmapSize, JobListener<Bitmap> jobListener) {
        loadAsync(new BitmapRequest(context, url, bitmapSize), jobListener);
    }
}
