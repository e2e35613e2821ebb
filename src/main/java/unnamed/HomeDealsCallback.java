/*
 * Response handler that, after the base handler's processing, replaces all items in the home
 * activity's deal list adapter with the returned deals.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

import java.util.List;

import org.json.JSONException;

public class HomeDealsCallback extends ResponseHandler<List<Deal>>
{
	final UsuarioHomeActivity activity;

	public HomeDealsCallback(final UsuarioHomeActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(final List<Deal> data) throws JSONException
	{
		super.onSuccess(data);
		UsuarioHomeActivity.getDealList(this.activity).getBaseAdapter().setItems(data);
	}
}
