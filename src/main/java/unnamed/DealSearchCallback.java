/*
 * Fills the search result list and picks the screen's tracking name. handleResponse reads an
 * optional no-results message from the raw JSON into noResultText before the base handling.
 * onSuccess later shows that message, when present, in the empty-list text view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.deal.UsuarioDealSearchActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DealSearchCallback extends ResponseHandler<List<Deal>> {

	String noResultText;
	final UsuarioDealSearchActivity activity;

	public DealSearchCallback(UsuarioDealSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleResponse(ApiResponse<List<Deal>> response) throws JSONException {
		JSONObject jsonObject = response.getResponseJson();
		// Reset on every response so that a message from an earlier search does not carry over.
		noResultText = null;

		if(jsonObject != null) {
			// A missing results flag counts as true, so the message is read only when the server
			// sends results false.
			boolean isResults = jsonObject.optBoolean("results", true);
			if (!isResults) {
				noResultText = jsonObject.optString("noResultText", null);
			}
		}
		super.handleResponse(response);
	}

	@Override
	public void onSuccess(List<Deal> data) throws JSONException {
		super.onSuccess(data);

		UsuarioDealSearchActivity.getListController(activity).getBaseAdapter().setItems(data);
		if(noResultText != null) {
			UsuarioDealSearchActivity.getEmptyListTextView(activity).setVisibility(View.VISIBLE);
			UsuarioDealSearchActivity.getEmptyListTextView(activity).setText(noResultText);
			UsuarioDealSearchActivity.setTrackingInfo(activity, activity.getViewTrackingInfo().setName("buscador.buscador-sin-resultados"));
		}else{
			UsuarioDealSearchActivity.setTrackingInfo(activity, activity.getViewTrackingInfo().setName("buscador.buscador-con-resultados"));
		}
	}
}
