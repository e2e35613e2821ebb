/*
 * Click handler that opens the security screen from the data-switch screen it was built with. It
 * passes that activity and 2 to the start helper and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioDataSwitchActivity;
import com.veldadex.oferplan.ui.user.UsuarioSecurityActivity;

public class SecurityNavigationClickListener implements View.OnClickListener {
    final UsuarioDataSwitchActivity switchActivity;

    public SecurityNavigationClickListener(UsuarioDataSwitchActivity activity) {
        this.switchActivity = activity;
    }

    @Override
    public void onClick(View v) {
        UsuarioSecurityActivity.start(this.switchActivity, 2);
    }

}
