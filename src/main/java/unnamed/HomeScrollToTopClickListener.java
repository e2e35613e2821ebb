/*
 * Click handler for the scroll-to-top image. It casts the pull-to-refresh wrapper's inner view to
 * ListView and smoothly scrolls it back to position 0.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

public class HomeScrollToTopClickListener implements View.OnClickListener
{
	final UsuarioHomeActivity activity;

	public HomeScrollToTopClickListener(final UsuarioHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		((ListView) UsuarioHomeActivity.getDealListView(this.activity).getRefreshableView()).smoothScrollToPosition(0);
	}
}
