/*
 * Passes a loaded list of media entries to the splash activity as its provinces. This happens
 * after the base handler has run, and the list is not changed.
 */
package unnamed;

import com.veldadex.oferplan.ui.splash.OpfSplashAbstractActivity;

import java.util.List;

import org.json.JSONException;

public class SplashListCallback extends ApiCallback<List<MediaList>> {

    final OpfSplashAbstractActivity activity;

    public SplashListCallback(OpfSplashAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(List<MediaList> data) throws JSONException {
        super.handleData(data);

        activity.onProvincesLoaded(data);

    }
}
