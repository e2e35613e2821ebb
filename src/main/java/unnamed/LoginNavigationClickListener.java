/*
 * Click handler that opens the login-fields screen from the data-switch screen it was built with.
 * It passes that activity and 1 to the launch helper and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioDataSwitchActivity;
import com.veldadex.oferplan.ui.user.UsuarioLoginFieldsActivity;

public class LoginNavigationClickListener implements View.OnClickListener {
    final UsuarioDataSwitchActivity switchActivity;

    public LoginNavigationClickListener(UsuarioDataSwitchActivity activity) {
        this.switchActivity = activity;
    }

    @Override
    public void onClick(View v) {
        UsuarioLoginFieldsActivity.launch(switchActivity, 1);
    }

}
