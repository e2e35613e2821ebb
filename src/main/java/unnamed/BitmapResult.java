/*
 * JobResult carrying the Bitmap that BitmapRequest decoded and possibly scaled.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapResult extends JobResult<Bitmap> {
    public BitmapResult(Request<Bitmap> request, Bitmap data) {
        super(request, data);
    }
}
