/*
 * Handler for the fixed nearby upper menu entry. It closes the home activity's drawers and opens
 * the deal map, reaching the activity through its owning categories callback.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

class HomeNearbyClickListener implements View.OnClickListener
{
	final HomeCategoriesCallback owner;

	HomeNearbyClickListener(final HomeCategoriesCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(final View v)
	{
		UsuarioHomeActivity.getDrawerLayout(this.owner.activity).closeDrawers();
		this.owner.activity.openDealMap();
	}
}
