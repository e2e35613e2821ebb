/*
 * Shows one ad banner of a fixed type inside a container view and records its views, clicks and
 * closes. initViews must run first, since setBanner and the listeners use the image views it looks
 * up. setBanner shows the container at once with a blank placeholder and then loads the real
 * image, whose callback calls showIfLoaded again. Each showIfLoaded call sends a page view when
 * tracking info is set.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.analytics.Tracker;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import java.util.List;
import java.util.Map;

public class BannerAdHelper {
    private static final String TAG = BannerAdHelper.class.getSimpleName();

    protected final Activity activity;
    protected ImageView bannerImage;
    protected ImageView closeImage;
    protected final View container;
    protected final int requestCode;
    protected Banner banner;
    protected final BannerType type;
    private PageTrackingInfo trackingInfo;

    public BannerAdHelper(Activity activity, int requestCode, View container, BannerType type) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.container = container;
        this.type = type;
    }

    public ImageView getCloseImage() {
        return closeImage;
    }

    public void setBanner(Banner banner) {

        // A null banner clears the field and hides the container. A banner of another type is
        // ignored and leaves the current one in place.
        if ((banner == null) || (type == banner.getBannerType())) {

            this.banner = banner;

            if ((banner != null) && banner.isShowBanner()) {
                showIfLoaded();

                // The empty bitmap, sized by banner type, fills the image view until the real
                // image arrives.
                if (type == BannerType.INTERSTITIAL) {
                    bannerImage.setImageBitmap(Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888));
                } else {
                    bannerImage.setImageBitmap(Bitmap.createBitmap(32, 5, Bitmap.Config.ARGB_8888));
                }
                OpfApplication.loadImage(banner.getImage(), bannerImage, new BannerImageCallback(this));

                closeImage.setVisibility(banner.isCanClose() ? View.VISIBLE : View.GONE);
            } else {
                hide();
            }
        }
    }


    public void setTrackingInfo(PageTrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    /**
     * Hides first, so an empty list leaves nothing shown. Of several matching banners, the last
     * one applied wins.
     */
    public void setBanners(List<Banner> banners) {
        container.setVisibility(View.GONE);

        for (Banner banner : banners) {
            setBanner(banner);
        }
    }

    public void initViews() {
        bannerImage = (ImageView)container.findViewById(R.id.opfBannerImageView);
        bannerImage.setOnClickListener(new BannerClickListener(this));

        closeImage = (ImageView)container.findViewById(R.id.opfBannerCloseImageView);
        closeImage.setOnClickListener(new CloseClickListener(this));
    }

    public void showIfLoaded() {
        if ((banner != null) && banner.isShowBanner()) {
            container.setVisibility(View.VISIBLE);

            if (trackingInfo != null) {
                OpfAbstractActivity.sendViewTrackingInfo(trackingInfo);
            }
        } else {
            hide();
        }
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    /**
     * Needs a banner to be set. Sends a "cerrar" event to every default tracker and then hides the
     * container.
     */
    public void onCloseClicked() {
        Map<String, String> map = banner.buildEventParams("cerrar");

        AnalyticsTracker.logMap("TRACKING.gaActionVariableMap", map);
        for (Tracker tracker : OpfApplication.getDefaultTrackers()) {
            tracker.send(map);
        }

        hide();
    }
}
