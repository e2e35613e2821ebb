/*
 * Closes the interstitial screen by finishing its activity when the view it listens on is clicked.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.OpfInterstitialActivity;

public class InterstitialCloseListener implements View.OnClickListener {

    final OpfInterstitialActivity activity;

    public InterstitialCloseListener(OpfInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
