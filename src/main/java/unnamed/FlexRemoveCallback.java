/*
 * Handles a successful remove-from-Flex request by confirming it and clearing the stored deal's
 * Flex flag. It then refreshes and hides the share bar and clears tracking.
 */
package unnamed;

import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;

import org.json.JSONException;

class FlexRemoveCallback extends ResponseHandler<Void> {

    final DealShareActions parent;

    FlexRemoveCallback(DealShareActions parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void data) throws JSONException {
        super.onSuccess(data);
        parent.activity.getAlertDialogHelper().showInfoDialog("Mis flex","La oferta ha sido eliminada de tus Flex");
        // Clearing the flag makes the next Flex tap choose add again.
        UsuarioDealDetailActivity.getDeal(parent.activity).setFlex(false);
        UsuarioDealDetailActivity.getShareHelper(parent.activity).setDeal(UsuarioDealDetailActivity.getDeal(parent.activity));
        UsuarioDealDetailActivity.getShareHelper(parent.activity).hide();
        UsuarioDealDetailActivity.setTrackingInfo(parent.activity, null);
    }
}
