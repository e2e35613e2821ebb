/*
 * Click handler that tells the home activity's banner ad its close control was clicked, then marks
 * every stored menu item as highlighted. The loop is skipped while the activity has no items.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

import java.util.List;

public class HomeClearSelectionClickListener implements View.OnClickListener
{
	final UsuarioHomeActivity activity;

	public HomeClearSelectionClickListener(final UsuarioHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		UsuarioHomeActivity.getBannerAd(this.activity).onCloseClicked();
		if (UsuarioHomeActivity.getItems(this.activity) != null)
		{
			for (final MenuItem2 item : (List<MenuItem2>) UsuarioHomeActivity.getItems(this.activity))
			{
				item.setHighlighted(true);
			}
		}
	}
}
