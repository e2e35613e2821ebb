/*
 * Decides what happens after the location list loads. It records whether there is more than one
 * location. If a location and a media are already stored, it finishes loading; otherwise, with a
 * single location, it selects that location automatically.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.splash.OpfSplashAbstractActivity;

import java.util.List;

import org.json.JSONException;

public class SplashSessionListCallback extends ApiCallback<List<MediaLocation>> {

    final OpfSplashAbstractActivity activity;

    public SplashSessionListCallback(OpfSplashAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(List<MediaLocation> data) throws JSONException {
        super.handleData(data);

        // For example, two locations give true and one location gives false.
        boolean multiLocation = data.size() > 1;

        OpfApplication.setMultiLocation(multiLocation);

        String currentMediaId = OpfApplication.getCurrentMediaId();

        // Stored ids take precedence over the size of the list.
        if(OpfApplication.getCurrentLocationId() != null && currentMediaId != null) {
            activity.onLoadFinished(false, false);
        }

        else if(multiLocation == false) {
            MediaLocation location = data.get(0);
            ApiClient.setCurrentLocation(activity, location, new SplashSessionCompleteCallback(this));
        }


    }
}
