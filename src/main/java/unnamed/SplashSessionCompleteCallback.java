/*
 * Finishes splash loading with onLoadFinished(false, false) once SplashSessionListCallback has set
 * the only available location as current.
 */
package unnamed;

import org.json.JSONException;

class SplashSessionCompleteCallback extends ApiCallback<Void> {

    final SplashSessionListCallback owner;

    SplashSessionCompleteCallback(SplashSessionListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void handleData(Void data) throws JSONException {
        super.handleData(data);
        owner.activity.onLoadFinished(false, false);
    }
}
