/*
 * Handles a tap on the banner image. When the banner has a URL, it logs a "click" event, opens the
 * URL under the helper's request code and sends an external-link page view. A closable banner is
 * then also closed, which logs a close event and hides it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.Tracker;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import java.util.Map;

class BannerClickListener implements View.OnClickListener {

    final BannerAdHelper owner;

    BannerClickListener(BannerAdHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!ValueUtils.isEmptyString(owner.banner.getUrl())) {
            Map<String, String> map = owner.banner.buildEventParams("click");
            AnalyticsTracker.logMap("TRACKING.gaActionVariableMap", map);
            for (Tracker tracker : OpfApplication.getDefaultTrackers()) {
                tracker.send(map);
            }

            PageTrackingInfo trackingInfo = new PageTrackingInfo("enlace-externo", owner.type.getFolder(), null, null).setName("enlace-externo." + owner.type.getFolder());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.banner.getUrl()));
            owner.activity.startActivityForResult(intent, owner.requestCode);

            OpfAbstractActivity.sendViewTrackingInfo(trackingInfo);
        }

        // Runs even without a URL, so tapping a closable banner that has no link just closes it.
        if (owner.banner.isCanClose()) {
            owner.onCloseClicked();
        }
    }
}
