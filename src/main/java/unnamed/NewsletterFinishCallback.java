/*
 * Closes the newsletter screen once the server reports success for the newsletter request, after
 * the base handler has run.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioNewsletterListActivity;

import org.json.JSONException;

public class NewsletterFinishCallback extends ResponseHandler<Void> {

	final UsuarioNewsletterListActivity activity;

	public NewsletterFinishCallback(UsuarioNewsletterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleData(Void data) throws JSONException {
		super.handleData(data);
		activity.finish();
	}

}
