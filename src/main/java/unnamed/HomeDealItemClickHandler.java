/*
 * Deal list adapter for the home screen's pull-to-refresh list. Each item click first gets the
 * base adapter's own handling, then opens the deal detail screen for the clicked deal.
 */
package unnamed;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

public class HomeDealItemClickHandler extends DealListAdapter
{
	final UsuarioHomeActivity activity;

	public HomeDealItemClickHandler(final UsuarioHomeActivity activity, final PullToRefreshListView listView)
	{
		super(listView);
		this.activity = activity;
	}

	@Override
	public void onItemClick(final Deal item, final View v)
	{
		super.onItemClick(item, v);
		UsuarioDealDetailActivity.openDeal(this.activity, 5, item);
	}
}
