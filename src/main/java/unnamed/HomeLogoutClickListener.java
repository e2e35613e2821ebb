/*
 * Click handler that only asks for confirmation through the activity's navigation helper. The
 * logout itself runs in LogoutDialogClickListener, which receives this listener as its owner.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

public class HomeLogoutClickListener implements View.OnClickListener
{
	final UsuarioHomeActivity activity;

	public HomeLogoutClickListener(final UsuarioHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		UsuarioHomeActivity.getNavigation(this.activity).showConfirmDialog("Oferplan",
				"¿Deseas cerrar la sesión?", new LogoutDialogClickListener(this));
	}
}
