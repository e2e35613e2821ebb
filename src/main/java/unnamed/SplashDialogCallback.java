/*
 * Fills the media selection dialog with the loaded list and shows it. Closing the dialog then
 * starts the selection step in SplashDialogDismissHandler.
 */
package unnamed;

import com.veldadex.oferplan.ui.splash.OpfSplashAbstractActivity;

import java.util.List;

import org.json.JSONException;

public class SplashDialogCallback extends ApiCallback<List<MediaList>> {

    final OpfSplashAbstractActivity activity;
    final MediaListDialog dialog;

    public SplashDialogCallback(OpfSplashAbstractActivity activity, MediaListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void handleData(List<MediaList> data) throws JSONException {
        super.handleData(data);

        dialog.setMediaList(data);
        // The listener is set before show, so a dismissal that happens right after the dialog
        // appears is still handled.
        dialog.setOnDismissListener(new SplashDialogDismissHandler(this));
        dialog.show();
    }
}
