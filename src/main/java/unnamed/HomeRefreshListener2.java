/*
 * On pull-to-refresh, refreshes the home deal list and reopens the current item with true. Menu
 * clicks pass false instead.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

public class HomeRefreshListener2 implements RefreshCallback
{
	final UsuarioHomeActivity activity;

	public HomeRefreshListener2(final UsuarioHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		UsuarioHomeActivity.getDealList(this.activity).refresh();
		this.activity.openItem(this.activity.currentItem, true);
	}
}
