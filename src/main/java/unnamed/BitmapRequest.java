/*
 * Requests a URL whose body is decoded into a Bitmap and optionally scaled to a target size. As a
 * UrlRequest it gets a cache-file task and a network task from CacheManager, and both reach
 * decodeBitmap through parseStream.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.InputStream;
import java.util.Date;

public class BitmapRequest extends UrlRequest<Bitmap> {
    protected BitmapSize targetSize;

    public BitmapRequest(Context context, String urlString, BitmapSize targetSize) {
        super(context, urlString);
        this.targetSize = targetSize;
    }

    @Override
    public BitmapResult parseStream(InputStream inputStream, boolean partialDownload) {
        return decodeBitmap(inputStream, partialDownload);
    }

    public BitmapResult decodeBitmap(InputStream inputStream, boolean partialDownload) {
        Bitmap targetBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

        // -- pre lollipop
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21, purgeable and input-shareable let the system drop pixel memory and
            // decode it again. Below API 11, ARGB_4444 uses 2 bytes per pixel instead of 4.
            options.inPurgeable = true;
            options.inInputShareable = true;

            if (Build.VERSION.SDK_INT < 11)
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        }

        Bitmap rawBitmap = BitmapFactory.decodeStream(inputStream, null, options);

        // A null targetSize keeps the decoded size.
        if (targetSize != null)
            targetBitmap = BitmapScaler.scale(rawBitmap, targetSize);
        else
            targetBitmap = rawBitmap;

        return new BitmapResult(this, targetBitmap);
    }

    @Override
    public Date getCacheDate() {
        // The epoch is before the modification time of any cache file written after it, so
        // CacheManager treats such an existing file as current.
        return new Date(0L);
    }
}
