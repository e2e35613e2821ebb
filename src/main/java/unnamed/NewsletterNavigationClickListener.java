/*
 * Click handler that opens the newsletter list screen from the data-switch screen it was built
 * with. It passes that activity and 1 to the launch helper and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioDataSwitchActivity;
import com.veldadex.oferplan.ui.user.UsuarioNewsletterListActivity;

public class NewsletterNavigationClickListener implements View.OnClickListener {
    final UsuarioDataSwitchActivity switchActivity;

    public NewsletterNavigationClickListener(UsuarioDataSwitchActivity activity) {
        this.switchActivity = activity;
    }

    @Override
    public void onClick(View v) {
        UsuarioNewsletterListActivity.launch(this.switchActivity, 1);
    }

}
