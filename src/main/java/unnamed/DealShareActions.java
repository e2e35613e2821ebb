/*
 * Handles the share bar's buttons on the deal detail screen. The Flex button needs a logged-in
 * user; it then adds or removes the deal based on its current Flex flag, and the outcome is
 * handled by the Flex callbacks. Each share button launches an intent for the deal's share URL.
 * When it starts, the bar is hidden and tracking is cleared; any exception shows an alert instead
 * and leaves the bar open.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;

public class DealShareActions implements ShareBar.ShareListener {

    final UsuarioDealDetailActivity activity;

    public DealShareActions(UsuarioDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFlexClick() {
        // Without a current user id, the login screen is launched with request code 1 and the
        // "shareFlex" tag instead of calling the API.
        if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId())) {
            UsuarioLoginActivity.launch(activity, 1, "shareFlex");
        } else {
            // The current flag picks the opposite action, so tapping toggles membership.
            if (UsuarioDealDetailActivity.getDeal(activity).isFlex()) {
                ApiClient.removeFromMyFlex(activity, UsuarioDealDetailActivity.getDeal(activity), new FlexRemoveCallback(this));
            } else {
                ApiClient.addToMyFlex(activity, UsuarioDealDetailActivity.getDeal(activity), new FlexAddCallback(this));
            }
        }
    }

    @Override
    public void onFacebookClick() {
        // startActivity and intent building share one try block, so an exception from either is
        // reported as the app not being found.
        try {
            activity.startActivity(ShareIntents.facebookIntent(UsuarioDealDetailActivity.getDeal(activity).getShareUrl(), activity.getPackageManager()));
            UsuarioDealDetailActivity.getShareHelper(activity).hide();
            UsuarioDealDetailActivity.setTrackingInfo(activity, null);
        } catch (Exception e) {
            activity.getAlertDialogHelper().showAlertDialog("Compartir por Facebook","No se ha encontrado la aplicación");
        }
    }

    @Override
    public void onTwitterClick() {
        try {
            activity.startActivity(ShareIntents.twitterIntent(UsuarioDealDetailActivity.getDeal(activity).getShareUrl(), activity.getBaseContext()));
            UsuarioDealDetailActivity.getShareHelper(activity).hide();
            UsuarioDealDetailActivity.setTrackingInfo(activity, null);
        } catch (Exception e) {
            activity.getAlertDialogHelper().showAlertDialog("Compartir por Twitter","No se ha encontrado la aplicación");
        }
    }

    @Override
    public void onWhatsappClick() {
        try {
            activity.startActivity(ShareIntents.whatsappIntent(UsuarioDealDetailActivity.getDeal(activity).getShareUrl(), activity.getBaseContext()));
            UsuarioDealDetailActivity.getShareHelper(activity).hide();
            UsuarioDealDetailActivity.setTrackingInfo(activity, null);
        } catch (Exception e) {
            activity.getAlertDialogHelper().showAlertDialog("Compartir por Whatsapp","No se ha encontrado la aplicación");
        }
    }

    @Override
    public void onEmailClick() {
        try {
            // E-mail is the only share that also passes the deal title, alongside the URL.
            activity.startActivity(ShareIntents.emailIntent(UsuarioDealDetailActivity.getDeal(activity).getTitle(), UsuarioDealDetailActivity.getDeal(activity).getShareUrl()));
            UsuarioDealDetailActivity.getShareHelper(activity).hide();
            UsuarioDealDetailActivity.setTrackingInfo(activity, null);
        } catch (Exception e) {
            activity.getAlertDialogHelper().showAlertDialog("Compartir por e-mail","No se ha encontrado la aplicación");
        }
    }

    @Override
    public void onRootClick() {
        // Tapping outside the buttons dismisses the bar, clearing tracking as the other exits do.
        UsuarioDealDetailActivity.getShareHelper(activity).hide();
        UsuarioDealDetailActivity.setTrackingInfo(activity, null);
    }
}
