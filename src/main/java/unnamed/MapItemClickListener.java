/*
 * Opens the map screen focused on the tapped pickup point of the current deal, expecting a result
 * with request code 6.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.deal.UsuarioDireccionMapActivity;

public class MapItemClickListener implements ItemViewBinder.ItemClickListener<PickupPoint> {

    final UsuarioDealDetailActivity activity;

    public MapItemClickListener(UsuarioDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(PickupPoint item, View view) {
        // This differs from DealMapClickListener only by passing the chosen point.
        UsuarioDireccionMapActivity.launchForResult(activity, 6, UsuarioDealDetailActivity.getDeal(activity), item);
    }
}
