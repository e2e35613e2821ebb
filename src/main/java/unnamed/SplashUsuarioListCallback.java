/*
 * Hands the loaded list of media locations to the splash activity, which shows it in its province
 * dialog. This happens after the base handler has run.
 */
package unnamed;

import com.veldadex.oferplan.ui.splash.OpfSplashAbstractActivity;

import java.util.List;

import org.json.JSONException;

public class SplashUsuarioListCallback extends ApiCallback<List<MediaLocation>> {

    final OpfSplashAbstractActivity activity;

    public SplashUsuarioListCallback(OpfSplashAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(List<MediaLocation> data) throws JSONException {
        super.handleData(data);

        activity.showProvinceDialog(data);

    }
}
