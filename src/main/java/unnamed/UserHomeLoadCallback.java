/*
 * Response handler for the user home screen that rebuilds the activity's menu after a request
 * completes.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

import org.json.JSONException;

public class UserHomeLoadCallback extends ApiCallback<Void> {

    final UsuarioHomeActivity activity;

    public UserHomeLoadCallback(UsuarioHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(Void data) throws JSONException {
        // The base handling runs first, then buildMenu.
        super.handleData(data);
        activity.buildMenu();
    }
}
