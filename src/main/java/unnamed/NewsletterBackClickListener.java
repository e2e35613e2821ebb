/*
 * Handles the back button of the newsletter screen by calling the activity's
 * requestLoadNewsletters. It does not call finish itself.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioNewsletterListActivity;

public class NewsletterBackClickListener implements View.OnClickListener {

	final UsuarioNewsletterListActivity activity;

	public NewsletterBackClickListener(UsuarioNewsletterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UsuarioNewsletterListActivity.requestLoadNewsletters(activity);
	}

}
