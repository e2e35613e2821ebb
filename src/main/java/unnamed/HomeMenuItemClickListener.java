/*
 * Click handler shared by every lower menu entry that HomeCategoriesCallback builds. It closes the
 * drawers and opens the item stored as the clicked view's tag.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

class HomeMenuItemClickListener implements View.OnClickListener
{
	final HomeCategoriesCallback owner;

	HomeMenuItemClickListener(final HomeCategoriesCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(final View v)
	{
		UsuarioHomeActivity.getDrawerLayout(this.owner.activity).closeDrawers();
		// The tag must hold a MenuItem2; anything else makes this cast throw.
		final MenuItem2 item = (MenuItem2) v.getTag();
		this.owner.activity.openItem(item, false);
	}
}
