/*
 * Resizes a bitmap to a requested size, returning the input itself when either argument is null or
 * the size already matches.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapScaler {

    public static Bitmap scale(Bitmap source, BitmapSize size) {
        Bitmap dest = source;
        if(source != null && size != null) {
            if (size.getWidth() != source.getWidth() || size.getHeight() != source.getHeight()) {
                dest = Bitmap.createScaledBitmap(source, size.getWidth(), size.getHeight(), true);
                // The source is recycled only when a new bitmap replaced it, so callers must use
                // the returned bitmap and not the one they passed in.
                if (dest != source) {
                    source.recycle();
                }
            }
        }
        return dest;
    }
}
