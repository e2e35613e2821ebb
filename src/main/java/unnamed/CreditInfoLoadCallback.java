/*
 * Response handler that runs after the base handler. It loads the progress entries into the list
 * adapter, makes the widget, help and seek-bar areas visible, and binds the whole MemberProgress
 * to the widget controller.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioCreditInfoActivity;

import org.json.JSONException;

public class CreditInfoLoadCallback
        extends ResponseHandler<MemberProgress> {

    final UsuarioCreditInfoActivity infoActivity;

    public CreditInfoLoadCallback(UsuarioCreditInfoActivity activity) {
        super();
        this.infoActivity = activity;
    }

    @Override
    public void onSuccess(MemberProgress data)
            throws JSONException {

        super.onSuccess(data);
        this.infoActivity.entryListController.getAdapter()
                .setItems(data.getItems());
        // The three areas are made visible only here, so if loading never succeeds they stay as
        // the activity left them.
        this.infoActivity.widgetLayout.setVisibility(View.VISIBLE);
        this.infoActivity.helpLayout.setVisibility(View.VISIBLE);
        this.infoActivity.seekBarContentView.setVisibility(View.VISIBLE);
        this.infoActivity.widgetController.bind(data);
    }

}
