/*
 * Receives the banner image load: on success it casts the result to a Bitmap, reshows the
 * container and makes the image visible, while errors only reach the parent callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

class BannerImageCallback extends DelegatingCallback {
    final BannerAdHelper owner;

    BannerImageCallback(BannerAdHelper owner) {
        this.owner = owner;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        owner.showIfLoaded();
        owner.bannerImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
    }

    @Override
    public void onSuccess(Object object) {
        this.onBitmapLoaded((Bitmap)object);
    }

}
