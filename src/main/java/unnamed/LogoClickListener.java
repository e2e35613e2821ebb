/*
 * Handles a logo tap. A HomeActionScreen handles it itself. Any other screen finishes with
 * RESULT_CANCELED and a result intent whose action is "home", which the calling screen can check
 * for.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LogoClickListener implements View.OnClickListener {
    final ActionBarHelper helper;

    LogoClickListener(ActionBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        if (helper.activity instanceof HomeActionScreen) {
            ((HomeActionScreen)helper.activity).onHomePressed();
        } else {
            Intent intent = new Intent();
            intent.setAction("home");
            helper.activity.setResult(Activity.RESULT_CANCELED, intent);
            helper.activity.finish();
        }
    }
}
