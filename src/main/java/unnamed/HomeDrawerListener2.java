/*
 * Drawer listener for the home activity whose four callbacks (state change, opened, slide and
 * closed) all have empty bodies, so attaching it produces no reaction to drawer movement.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

public class HomeDrawerListener2 implements DrawerLayout.DrawerListener
{
	final UsuarioHomeActivity activity;

	public HomeDrawerListener2(final UsuarioHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDrawerStateChanged(final int newState)
	{
	}

	@Override
	public void onDrawerOpened(final View drawerView)
	{
	}

	@Override
	public void onDrawerSlide(final View drawerView, final float slideOffset)
	{
	}

	@Override
	public void onDrawerClosed(final View drawerView)
	{
	}
}
