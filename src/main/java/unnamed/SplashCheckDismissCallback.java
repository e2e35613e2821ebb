/*
 * Success callback for setting the current media chosen by SplashCheckCallback. It continues the
 * splash by calling onMediaChanged(false) on the owner's activity.
 */
package unnamed;

import org.json.JSONException;

class SplashCheckDismissCallback extends ApiCallback<Void> {

    final SplashCheckCallback owner;

    SplashCheckDismissCallback(SplashCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void handleData(Void data) throws JSONException {
        super.handleData(data);
        owner.activity.onMediaChanged(false);
    }
}
