/*
 * Response handler for a deal search. Before the base class processes a response it captures the
 * server's no-result message; on success it replaces the home deal list's items with the returned
 * deals.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFilteredSearchCallback extends ResponseHandler<List<Deal>>
{
	final UsuarioHomeActivity activity;

	public HomeFilteredSearchCallback(final UsuarioHomeActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * Reset on every response. It is set only when the JSON body has "results" explicitly false,
	 * and it holds null if noResultText is missing. A missing "results" key counts as true.
	 */
	String noResultText = null;

	@Override
	public void handleResponse(final ApiResponse<List<Deal>> res)
			throws JSONException
	{
		final JSONObject json = res.getResponseJson();
		this.noResultText = null;
		if (json != null && !json.optBoolean("results", true))
		{
			this.noResultText = json.optString("noResultText", null);
		}
		super.handleResponse(res);
	}

	@Override
	public void onSuccess(final List<Deal> data) throws JSONException
	{
		super.onSuccess(data);
		UsuarioHomeActivity.getDealList(this.activity).getBaseAdapter().setItems(data);
	}
}
