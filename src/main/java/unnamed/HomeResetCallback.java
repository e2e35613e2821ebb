/*
 * After a successful reset request, reloads the action bar logo and clears the activity's current
 * item. It then binds the menu header to that null item, rebuilds the action bar and repopulates
 * the right-hand menu with false.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

import org.json.JSONException;

public class HomeResetCallback extends ResponseHandler<Void>
{
	final UsuarioHomeActivity activity;

	public HomeResetCallback(final UsuarioHomeActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(final Void data) throws JSONException
	{
		super.onSuccess(data);
		this.activity.getOpfActionBarLayoutHandler().loadLogo();
		this.activity.currentItem = null;
		UsuarioHomeActivity.getMenuEntryHeader(this.activity).bind(this.activity.currentItem);
		this.activity.setupActionBar();
		this.activity.populateRightMenu(false);
	}
}
