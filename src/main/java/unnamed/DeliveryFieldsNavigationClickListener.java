/*
 * Click handler that opens the delivery-fields screen from the data-switch screen it was built
 * with. It passes that activity and 1 to the launch helper and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioDataSwitchActivity;
import com.veldadex.oferplan.ui.user.UsuarioDeliveryFieldsActivity;

public class DeliveryFieldsNavigationClickListener
        implements View.OnClickListener {

    final UsuarioDataSwitchActivity switchActivity;

    public DeliveryFieldsNavigationClickListener(
            UsuarioDataSwitchActivity activity) {

        this.switchActivity = activity;
    }

    @Override
    public void onClick(View v) {
        UsuarioDeliveryFieldsActivity.launch(
                this.switchActivity, 1);
    }

}
