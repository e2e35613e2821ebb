/*
 * Search result list adapter that, after the base click handling, opens the tapped deal's detail
 * screen, passing 6 as openDeal's second argument.
 */
package unnamed;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.deal.UsuarioDealSearchActivity;

public class DealSearchItemClickListener extends DealListAdapter {

	final UsuarioDealSearchActivity activity;
	public DealSearchItemClickListener(UsuarioDealSearchActivity activity, PullToRefreshListView listView) {
		super(listView);
		this.activity = activity;
	}

	@Override
	public void onItemClick(Deal item, View view){
		super.onItemClick(item,view);
		UsuarioDealDetailActivity.openDeal(activity, 6, item);
	}
}
