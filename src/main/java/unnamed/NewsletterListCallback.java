/*
 * Receives the newsletter list from the server, stores it on the activity and shows it through the
 * list helper's adapter.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioNewsletterListActivity;

import java.util.List;

import org.json.JSONException;

public class NewsletterListCallback extends ResponseHandler<List<SelectableItem>> {

	final UsuarioNewsletterListActivity activity;

	public NewsletterListCallback(UsuarioNewsletterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleData(List<SelectableItem> data) throws JSONException {
		super.handleData(data);
		
		// The same list object goes to both the stored field and the adapter.
		UsuarioNewsletterListActivity.setNewsletters(activity, data);
		UsuarioNewsletterListActivity.getListHelper(activity).getAdapter().setItems(data);

	}

}
