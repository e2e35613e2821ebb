/*
 * Handler for the fixed search upper menu entry. It closes the home activity's drawers and opens
 * deal search, reaching the activity through its owning categories callback.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

class HomeSearchClickListener implements View.OnClickListener
{
	final HomeCategoriesCallback owner;

	HomeSearchClickListener(final HomeCategoriesCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(final View v)
	{
		UsuarioHomeActivity.getDrawerLayout(this.owner.activity).closeDrawers();
		this.owner.activity.openDealSearch();
	}
}
