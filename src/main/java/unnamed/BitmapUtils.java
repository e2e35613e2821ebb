/*
 * Helpers for notification images. One resolves a drawable name to a resource id, falling back to
 * the app icon. The other fetches an image URL into memory and decodes it, downsampled toward a
 * target size in dp. Both are static, and the constructor holds nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class BitmapUtils {

    public BitmapUtils() {

    }

    public static int getIconResource(String iconName, Context context)
    {
        // The application icon is used when the name is null or when no drawable has that name,
        // because getIdentifier then returns 0.
        int iconId = context.getApplicationInfo().icon;

        if (iconName != null) {
            int resId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            if (resId != 0) {
                iconId = resId;
            }
        }

        return iconId;
    }

    /**
     * Returns null for a null URL or for any failure while connecting, reading or decoding, since
     * every Throwable is caught. A desiredSizeDp of -1 decodes at full size.
     */
    public static Bitmap downloadBitmap(String imageUrl, Context context, int desiredSizeDp)
    {
        Bitmap bitmap = null;
        if (imageUrl != null) {

            InputStream inputStream = null;

            try {
                URL url = new URL(imageUrl);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                inputStream = urlConnection.getInputStream();

                // The whole response is buffered so the bytes can be decoded twice: once for
                // bounds only, then for pixels.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, bytesRead);
                }
                inputStream.close();
                baos.close();
                byte[] byteArray = baos.toByteArray();

                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeByteArray fills outWidth and outHeight
                // without allocating any pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                int maxImageDim = Math.max(imageWidth, imageHeight);

                float scale = 1;
                if (-1 != desiredSizeDp) {
                    float density = context.getResources().getDisplayMetrics().density;
                    float desiredSizePx = desiredSizeDp * density;
                    // Example: a 1024x512 image with desiredSizeDp 128 on a density 2.0 screen
                    // gives 256 px. The scale is 1024/256 = 4.0, so the image decodes at about
                    // 256x128.
                    scale = maxImageDim / desiredSizePx;
                }

                options.inJustDecodeBounds = false;
                // Math.round turns the ratio into a whole sample size. A ratio under 0.5 rounds to
                // 0, which BitmapFactory treats like 1, and the decoder works in powers of 2.
                options.inSampleSize = Math.round(scale);
                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
            }
            catch (Throwable e) {
                // Any failure leaves the bitmap null
            }
            finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {

                    }
                }

                System.gc();
            }
        }

        return bitmap;
    }
}
