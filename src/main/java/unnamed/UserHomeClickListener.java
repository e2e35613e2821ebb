/*
 * Click listener that opens the flex information screen on the user home activity it was given.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

/**
 * The clicked view is ignored; every click calls openFlexInfo.
 */
public class UserHomeClickListener implements View.OnClickListener {
    final UsuarioHomeActivity activity;

    public UserHomeClickListener(final UsuarioHomeActivity a) {
        super();
        activity = a;
    }

    @Override
    public void onClick(final View v) {
        activity.openFlexInfo();
    }
}
