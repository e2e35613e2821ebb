/*
 * Opens the address map screen for the deal currently stored on the detail activity, expecting a
 * result with request code 6.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.deal.UsuarioDireccionMapActivity;

public class DealMapClickListener implements View.OnClickListener {

    final UsuarioDealDetailActivity activity;

    public DealMapClickListener(UsuarioDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the deal at tap time, so it reflects whatever DealDetailCallback last stored.
        UsuarioDireccionMapActivity.launchForResult(activity, 6, UsuarioDealDetailActivity.getDeal(activity));
    }
}
