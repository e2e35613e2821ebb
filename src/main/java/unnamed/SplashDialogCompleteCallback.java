/*
 * Runs after the media picked in the dialog has been saved as current. It reports the change to
 * the splash activity with onMediaChanged(true).
 */
package unnamed;

import org.json.JSONException;

class SplashDialogCompleteCallback extends ApiCallback<Void> {

    final SplashDialogDismissHandler owner;

    SplashDialogCompleteCallback(SplashDialogDismissHandler owner) {
        this.owner = owner;
    }

    @Override
    public void handleData(Void data) throws JSONException {
        super.handleData(data);
        owner.owner.activity.onMediaChanged(true);
    }
}
