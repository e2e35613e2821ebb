/*
 * Web-view post callback for the add-card screen. It logs each posted URL under the activity's tag
 * and uses nothing else from the request.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioCreditCardAddActivity;
import com.veldadex.oferplan.webview.OpfWebView;

public class PostUrlLogger
        extends OpfWebView.PostUrlCallback {

    final UsuarioCreditCardAddActivity creditCardActivity;

    public PostUrlLogger(
            UsuarioCreditCardAddActivity activity) {

        super();
        this.creditCardActivity = activity;
    }

    @Override
    public void onPostUrl2(String url, byte[] body) {
        Logger.log(
                UsuarioCreditCardAddActivity.getTag(),
                "onPostUrl('" + url + "')");
    }

}
