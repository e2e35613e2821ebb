package unnamed;

import android.view.View;
import android.widget.ListView;

import com.veldadex.oferplan.ui.order.OrderActivity;
import com.veldadex.oferplan.ui.order.OrderOptionListActivity;

/**
 * Option list adapter for a deal. After the base click handling, an available option opens the
 * order screen for that option.
 */
public class OptionListItemBinder extends OptionListAdapter {
	final OrderOptionListActivity activity;

	public OptionListItemBinder(final OrderOptionListActivity activity, final ListView list) {
		super(list);
		this.activity = activity;
	}

	@Override
	public void onItemClick(final PurchaseOption option, final View convertView) {
		super.onItemClick(option, convertView);

		// A null option, or one that carries an unavailable reason, is ignored. Otherwise
		// OrderActivity starts with request code 1, the list's order and deal details, and the
		// option's pack id.
		if (option != null && option.getUnavailableReason() == null) {
			// show order detail with selected option
			final int optionId = option.getPackId();
			OrderActivity.start(
					activity,
					1,
					OrderOptionListActivity.getOrderDetail(activity),
					OrderOptionListActivity.getDealDetail(activity),
					optionId);
		}
	}
}
