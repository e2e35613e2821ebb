/*
 * Handles a banner list response. When showAll is true it hands every banner to the interstitial
 * ad; otherwise it sets the interstitial's single banner to null. In both cases it passes the list
 * to the banner ad and clears the highlight on every stored menu item, skipping this when there
 * are no items. It then asks the activity to refresh the banner display.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

import java.util.List;

import org.json.JSONException;

public class HomeFilterCallback extends ResponseHandler<List<Banner>>
{
	final UsuarioHomeActivity activity;
	final boolean             showAll;

	public HomeFilterCallback(final UsuarioHomeActivity activity, final boolean showAll)
	{
		super();
		this.activity = activity;
		this.showAll = showAll;
	}

	@Override
	public void onSuccess(final List<Banner> data) throws JSONException
	{
		super.onSuccess(data);
		if (this.showAll)
		{
			UsuarioHomeActivity.getInterstitialAd(this.activity).setBanners(data);
		}
		else
		{
			UsuarioHomeActivity.getInterstitialAd(this.activity).setBanner(null);
		}
		UsuarioHomeActivity.getBannerAd(this.activity).setBanners(data);
		if (UsuarioHomeActivity.getItems(this.activity) != null)
		{
			for (final MenuItem2 item : (List<MenuItem2>) UsuarioHomeActivity.getItems(this.activity))
			{
				item.setHighlighted(false);
			}
		}
		UsuarioHomeActivity.refreshBanner(this.activity);
	}
}
