/*
 * Stores the submitted search text on the activity before reloading the deals, so the text is in
 * place when the reload starts.
 */
package unnamed;

import com.veldadex.oferplan.ui.deal.UsuarioDealSearchActivity;

public class DealSearchListener implements SearchBar.OnSearchListener {

	final UsuarioDealSearchActivity activity;

	public DealSearchListener(UsuarioDealSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSearch(String s) {
		UsuarioDealSearchActivity.setSearchText(activity, s);
		UsuarioDealSearchActivity.reloadDeals(activity);
	}
}
