/*
 * Opens the share bar and sets the page tracking name to "oferta.compartir"; the share bar's exits
 * reset tracking to null.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;

public class DealShareClickListener implements View.OnClickListener {

    final UsuarioDealDetailActivity activity;

    public DealShareClickListener(UsuarioDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UsuarioDealDetailActivity.getShareHelper(activity).show();
        UsuarioDealDetailActivity.setTrackingInfo(activity, new PageTrackingInfo().setName("oferta.compartir"));
    }
}
