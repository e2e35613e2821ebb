/*
 * Scroll listener for the home deal list. It shows the scroll-to-top image once the first row has
 * scrolled out of view, and asks for the next page of deals when the last row becomes visible.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

public class HomeScrollListener implements AbsListView.OnScrollListener
{
	final UsuarioHomeActivity activity;

	public HomeScrollListener(final UsuarioHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
	{
		// firstVisibleItem is 0 while the top row is in view, so the image is hidden exactly at
		// the top.
		if (firstVisibleItem > 0)
		{
			UsuarioHomeActivity.getScrollUpImageView(this.activity).setVisibility(View.VISIBLE);
		}
		else
		{
			UsuarioHomeActivity.getScrollUpImageView(this.activity).setVisibility(View.GONE);
		}
		// reached the end of the list: load the next page
		if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount == totalItemCount)
		{
			// The firstVisibleItem > 0 test stops a list that fits on screen from loading more.
			// For example, 10 rows with first 4 and 6 visible gives 4 + 6 = 10, so a page is
			// requested.
			final DealCache pager = UsuarioHomeActivity.getDealsRequest(this.activity);
			if (pager != null)
			{
				if (pager.hasMore())
				{
					// A null source from startRequest means no request is sent for this scroll
					// event.
					final DealSource listener = pager.startRequest();
					if (listener != null)
					{
						ApiClient.loadDeals(this.activity, listener, new HomeLoadMoreCallback(this));
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState)
	{
	}
}
