/*
 * Click handler that first closes all drawers of the home activity's drawer layout, then calls the
 * activity's openNotificationPrefs to show the next screen.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

public class HomeEighthActionClickListener implements View.OnClickListener
{
	final UsuarioHomeActivity activity;

	public HomeEighthActionClickListener(final UsuarioHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		UsuarioHomeActivity.getDrawerLayout(this.activity).closeDrawers();
		this.activity.openNotificationPrefs();
	}
}
