/*
 * Opens a tapped link in the app's web view screen, started for a result with the given request
 * code and tagged as an external link for page tracking.
 */
package unnamed;

import android.app.Activity;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.veldadex.oferplan.webview.OpfWebViewActivity;

public class UrlSpanClickHandler extends ClickableSpanHandler {

    private final Activity activity;
    private final int requestCode;

    public UrlSpanClickHandler(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    protected void onUrlClick(TextView widget, URLSpan span) {
        String url = span.getURL();

        // Spans with an empty URL are ignored, so tapping them does nothing.
        if (!ValueUtils.isEmptyString(url)) {
            PageTrackingInfo trackingInfo = new PageTrackingInfo("enlace-externo", null, null, null).setName("enlace-externo");
            OpfWebViewActivity.startActivityForResult(activity, requestCode, "", url,
                    false, null, null, trackingInfo);
        }
    }
}
