/*
 * Lists PurchaseOption rows bound by OptionHolder; isEnabled uses the same null-reason rule as
 * OptionHolder, so an option with an unavailable reason is both drawn disabled and reported as not
 * enabled to the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veldadex.oferplan.heraldo.R;

/**
 * Shows PurchaseOption items as option_cell rows in a ListView.
 */
public class OptionListAdapter extends AbstractListController<PurchaseOption> {

    private static final String TAG = OptionListAdapter.class.getSimpleName();

    public OptionListAdapter(ListView list) {
        super(list);
    }

    @Override
    public View createView(int position, PurchaseOption item, ViewGroup parent) {
        // option_cell is inflated with attachToRoot false, so the list adds the row itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.option_cell, parent, false);
    }

    @Override
    public void bindView(View view, PurchaseOption item) {
        new OptionHolder(view).bind(item);
    }

    @Override
    public void onItemClick(PurchaseOption item, View view) {
        super.onItemClick(item, view);
    }

    @Override
    protected boolean isEnabled(PurchaseOption item) {
        return item.getUnavailableReason() == null;
    }
}
