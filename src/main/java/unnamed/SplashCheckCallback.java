/*
 * Runs after the media list loads and checks whether a current media is already stored. If one is,
 * the splash continues with onMediaChanged(false). Otherwise the first entry in the list is set as
 * the current media, and SplashCheckDismissCallback continues once that request succeeds.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.splash.OpfSplashAbstractActivity;

import java.util.List;

import org.json.JSONException;

public class SplashCheckCallback extends ApiCallback<List<MediaList>> {

    final OpfSplashAbstractActivity activity;

    public SplashCheckCallback(OpfSplashAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(List<MediaList> data) throws JSONException {
        super.handleData(data);

        if(OpfApplication.getCurrentMediaId() != null) {
            activity.onMediaChanged(false);
        }

        else {
            // Only the first entry of the list is used, whatever else the list holds.
            MediaList media = data.get(0);
            ApiClient.setCurrentMedia(activity, media, new SplashCheckDismissCallback(this));
        }


    }
}
