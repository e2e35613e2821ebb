/*
 * Called from the logout confirmation dialog. It closes the home activity's drawers and logs the
 * user out with false, reaching the activity through the HomeLogoutClickListener that created it.
 */
package unnamed;

import android.content.DialogInterface;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

class LogoutDialogClickListener implements DialogInterface.OnClickListener
{
	final HomeLogoutClickListener listener;

	LogoutDialogClickListener(final HomeLogoutClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		UsuarioHomeActivity.getDrawerLayout(this.listener.activity).closeDrawers();
		this.listener.activity.logoutUser(false);
	}
}
