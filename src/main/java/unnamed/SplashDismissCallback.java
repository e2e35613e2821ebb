/*
 * After the location picked in the dialog has been stored, finishes splash loading on the owning
 * listener's activity with onLoadFinished(true, false).
 */
package unnamed;

import org.json.JSONException;

class SplashDismissCallback extends ApiCallback<Void> {

    final SplashDialogDismissListener owner;

    SplashDismissCallback(SplashDialogDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleData(Void data) throws JSONException {
        super.handleData(data);
        owner.activity.onLoadFinished(true, false);
    }
}
