/*
 * Runnable that passes the stored activity and URL to the add-card activity's static forwarding
 * helper. The URL is fixed at construction, so every run forwards the same one.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioCreditCardAddActivity;

public class CreditCardAddRunnable
        implements Runnable {

    final UsuarioCreditCardAddActivity creditCardActivity;
    final String postUrl;

    public CreditCardAddRunnable(
            UsuarioCreditCardAddActivity activity,
            String url) {

        this.creditCardActivity = activity;
        this.postUrl = url;
    }

    @Override
    public void run() {
        UsuarioCreditCardAddActivity.forwardCardJson(
                this.creditCardActivity,
                this.postUrl);
    }

}
