/*
 * Handles the next page of deals requested by HomeScrollListener. It appends the deals to the home
 * deal list adapter rather than replacing them, reaching the activity through that scroll
 * listener.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

import java.util.List;

import org.json.JSONException;

class HomeLoadMoreCallback extends ResponseHandler<List<Deal>>
{
	final HomeScrollListener scrollListener;

	HomeLoadMoreCallback(final HomeScrollListener scrollListener)
	{
		super();
		this.scrollListener = scrollListener;
	}

	@Override
	public void onSuccess(final List<Deal> data) throws JSONException
	{
		super.onSuccess(data);
		UsuarioHomeActivity.getDealList(this.scrollListener.activity).getBaseAdapter().addItems(data);
	}
}
