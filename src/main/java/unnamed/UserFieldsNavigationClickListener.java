/*
 * Click handler that opens the user-fields screen from the data-switch screen it was built with.
 * It passes that activity and 1 to the start helper and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioDataSwitchActivity;
import com.veldadex.oferplan.ui.user.UsuarioUserFieldsActivity;

public class UserFieldsNavigationClickListener implements View.OnClickListener {
    final UsuarioDataSwitchActivity switchActivity;

    public UserFieldsNavigationClickListener(UsuarioDataSwitchActivity activity) {
        this.switchActivity = activity;
    }

    @Override
    public void onClick(View v) {
        UsuarioUserFieldsActivity.start(this.switchActivity, 1);
    }

}
