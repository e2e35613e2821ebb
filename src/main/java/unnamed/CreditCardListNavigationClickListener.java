/*
 * Click handler that opens the credit-card list screen from the data-switch screen it was built
 * with. It passes that activity and 1 to the launch helper and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioCreditCardListActivity;
import com.veldadex.oferplan.ui.user.UsuarioDataSwitchActivity;

public class CreditCardListNavigationClickListener
        implements View.OnClickListener {

    final UsuarioDataSwitchActivity switchActivity;

    public CreditCardListNavigationClickListener(
            UsuarioDataSwitchActivity activity) {

        this.switchActivity = activity;
    }

    @Override
    public void onClick(View v) {
        UsuarioCreditCardListActivity.launch(
                this.switchActivity, 1);
    }

}
