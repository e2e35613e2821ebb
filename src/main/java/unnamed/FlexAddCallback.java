/*
 * Handles a successful add-to-Flex request by confirming it in a dialog, marking the stored deal
 * as Flex and refreshing the share bar. The bar is then hidden and tracking cleared.
 */
package unnamed;

import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;

import org.json.JSONException;

class FlexAddCallback extends ResponseHandler<Void> {

    final DealShareActions parent;

    FlexAddCallback(DealShareActions parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void data) throws JSONException {
        super.onSuccess(data);
        parent.activity.getAlertDialogHelper().showInfoDialog("Mis flex","La oferta ha sido añadida a tus Flex");
        // The local flag is updated so the next Flex tap in DealShareActions chooses removal.
        UsuarioDealDetailActivity.getDeal(parent.activity).setFlex(true);
        // Re-passing the deal lets the share bar refresh from the changed flag.
        UsuarioDealDetailActivity.getShareHelper(parent.activity).setDeal(UsuarioDealDetailActivity.getDeal(parent.activity));
        UsuarioDealDetailActivity.getShareHelper(parent.activity).hide();
        UsuarioDealDetailActivity.setTrackingInfo(parent.activity, null);
    }
}
