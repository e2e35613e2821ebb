/*
 * Click handler that opens the about page in the app's web-view activity for a result, titled
 * Conócenos, with tracking info attached. The page path and its app and format query parameters
 * are appended directly to the current media site URL, so that base must end with a slash.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.user.UsuarioHelpActivity;
import com.veldadex.oferplan.webview.OpfWebViewActivity;

public class HelpAboutClickListener
        implements View.OnClickListener {

    final UsuarioHelpActivity helpActivity;

    public HelpAboutClickListener(
            UsuarioHelpActivity activity) {

        this.helpActivity = activity;
    }

    @Override
    public void onClick(View v) {

        // The tracking info carries four hierarchy labels. Its name joins the first and third
        // labels with a dot.
        PageTrackingInfo trackingInfo =
                new PageTrackingInfo(
                        "area-privada", "ayuda", "conocenos", "dato-detalle")
                .setName("area-privada.conocenos");
        OpfWebViewActivity.startActivityForResult(
                this.helpActivity, 1, "Conócenos",
                OpfApplication.getCurrentMediaSiteUrl()
                        + "conocenos/?app=true&format=html",
                false, null, null, trackingInfo);
    }

}
