/*
 * Click handler that opens the billing-fields screen from the data-switch screen it was built
 * with, passing that activity and 1 to the launch helper.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioBillingFieldsActivity;
import com.veldadex.oferplan.ui.user.UsuarioDataSwitchActivity;

public class BillingFieldsNavigationClickListener implements View.OnClickListener {
    final UsuarioDataSwitchActivity switchActivity;

    public BillingFieldsNavigationClickListener(UsuarioDataSwitchActivity activity) {
        switchActivity = activity;
    }

    @Override
    public void onClick(View v) {
        UsuarioBillingFieldsActivity.launch(switchActivity, 1);
    }

}
