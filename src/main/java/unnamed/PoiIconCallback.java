/*
 * Receives the result of a category icon download and stores it on the owning PoiCategory, scaled
 * to the screen density. Each outcome clears the owner's cached descriptor so the next
 * getDescriptor call rebuilds it.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.veldadex.oferplan.OpfApplication;

class PoiIconCallback extends DelegatingCallback {
        final PoiCategory owner;

        PoiIconCallback(PoiCategory owner) {
            super();
            this.owner = owner;
        }

        public void onBitmapLoaded(Bitmap bitmap) {
            super.onSuccess(bitmap);
            owner.cachedBitmap = bitmap;
            Resources resources = OpfApplication.getContext().getResources();
            float dpi ;
            dpi =  resources.getDisplayMetrics().densityDpi;
            // scale relative to xhdpi (320 dpi)
            float de = dpi / 320;
            // For example, on a 480 dpi screen the factor is 1.5, so a 40x40 icon becomes 60x60.
            // On a 160 dpi screen it is halved. The float-to-int casts round sizes down.
            float dx = bitmap.getWidth() * de;
            float dy = bitmap.getHeight() * de;

            owner.cachedBitmap = Bitmap.createScaledBitmap(bitmap,(int)dx,(int)dy,false);
            owner.descriptor = null;
        }

        @Override
        public void onError(Exception ex) {
            // Clearing cachedBitmap lets the next getDescriptor call start the download again
            // through loadIcon. Until then the marker falls back to the category drawable.
            owner.cachedBitmap = null;
            owner.descriptor = null;
        }

        @Override
        public void onSuccess(Object result) {
            onBitmapLoaded((Bitmap) result);
        }


    }
