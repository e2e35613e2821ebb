/*
 * Handles taps on a deal in the user's flex list. The inherited click handling from
 * DealListAdapter2 runs first, then the deal detail screen opens with request code 1, so the list
 * activity receives its result.
 */
package unnamed;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.user.UsuarioMisFlexListActivity;

public class MisFlexListItemListener extends DealListAdapter2 {

	final UsuarioMisFlexListActivity activity;

	public MisFlexListItemListener(UsuarioMisFlexListActivity activity,
			PullToRefreshListView refreshView) {
		super(refreshView);
		this.activity = activity;
	}

	@Override
	public void onItemClick(Deal deal, View placeholder) {
		super.onItemClick(deal, placeholder);
		UsuarioDealDetailActivity.openDeal(activity, 1, deal);
	}

}
