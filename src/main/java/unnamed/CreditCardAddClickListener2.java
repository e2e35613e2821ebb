/*
 * Click handler on the card-list screen that opens the add-card screen. It passes the list
 * activity, 1, true and a null last argument to the launch helper, and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioCreditCardAddActivity;
import com.veldadex.oferplan.ui.user.UsuarioCreditCardListActivity;

public class CreditCardAddClickListener2
        implements View.OnClickListener {

    final UsuarioCreditCardListActivity listActivity;

    public CreditCardAddClickListener2(
            UsuarioCreditCardListActivity activity) {

        this.listActivity = activity;
    }

    @Override
    public void onClick(View v) {
        UsuarioCreditCardAddActivity.launchCardAdd(
                this.listActivity, 1, true, null);
    }

}
