/*
 * Click handler that opens the terms-of-use page in the app's web-view activity for a result,
 * titled Condiciones, with tracking info attached. The page path and its query parameters are
 * appended directly to the current media site URL, so that base must end with a slash.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.user.UsuarioHelpActivity;
import com.veldadex.oferplan.webview.OpfWebViewActivity;

public class HelpTermsClickListener
        implements View.OnClickListener {

    final UsuarioHelpActivity helpActivity;

    public HelpTermsClickListener(
            UsuarioHelpActivity activity) {

        this.helpActivity = activity;
    }

    @Override
    public void onClick(View v) {

        // The tracking info carries four hierarchy labels. Its name joins the first and third
        // labels with a dot.
        PageTrackingInfo trackingInfo =
                new PageTrackingInfo(
                        "area-privada", "ayuda", "condiciones", "dato-detalle")
                .setName("area-privada.condiciones");
        OpfWebViewActivity.startActivityForResult(
                this.helpActivity, 1, "Condiciones",
                OpfApplication.getCurrentMediaSiteUrl()
                        + "condiciones-de-uso/?app=true&format=html",
                false, null, null, trackingInfo);
    }

}
