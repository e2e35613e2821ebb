/*
 * Hands the deals loaded for the flex list to the activity's list adapter through setItems, after
 * the base ResponseHandler has processed the response.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioMisFlexListActivity;

import java.util.List;

import org.json.JSONException;

public class MisFlexListCallback extends ResponseHandler<List<Deal>> {

	final UsuarioMisFlexListActivity activity;

	public MisFlexListCallback(UsuarioMisFlexListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleData(List<Deal> deals) throws JSONException {
		super.handleData(deals);

		activity.listController.getBaseAdapter().setItems(deals);

	}

}
