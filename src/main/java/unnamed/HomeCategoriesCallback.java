/*
 * Handles the menu-entry list returned by a request. It stores the list on the home activity and
 * rebuilds the navigation menu: two fixed upper entries first, then every returned item as a lower
 * entry. It then picks one item to open, first from the launching intent's categoryId,
 * categoryName or sectionId extras, otherwise from the activity's current item or the entry of
 * type home. The chosen item becomes the activity's currentItem, is bound to the menu header,
 * selected in the lower list and opened. The click listeners it installs reach the activity
 * through this callback.
 */
package unnamed;

import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

import java.util.List;

import org.json.JSONException;

public class HomeCategoriesCallback extends ResponseHandler<List<MenuItem2>>
{
	final UsuarioHomeActivity activity;
	final NavigationMenu      menu;
	/**
	 * Passed unchanged to UsuarioHomeActivity.reloadContent once the menu has been rebuilt.
	 */
	final boolean             refresh;

	public HomeCategoriesCallback(final UsuarioHomeActivity activity, final NavigationMenu menu,
			final boolean refresh)
	{
		super();
		this.activity = activity;
		this.menu = menu;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(final List<MenuItem2> data) throws JSONException
	{
		super.onSuccess(data);
		UsuarioHomeActivity.setItems(this.activity, data);
		// The menu is reset before any entry is added, so the entries shown come from this
		// response's data.
		this.menu.reset();
		this.menu.addUpperEntry(new MenuItem2("Buscador", R.drawable.ic_menu_search,
				new HomeSearchClickListener(this)));
		this.menu.addUpperEntry(new MenuItem2("Cerca de mí", R.drawable.ic_menu_close_to_me, new HomeNearbyClickListener(this)));
		MenuItem2 defaultItem = null;
		for (final MenuItem2 item : data)
		{
			this.menu.addLowerEntry(item);
			item.setClickListener(new HomeMenuItemClickListener(this));
		}
		if (defaultItem == null)
		{
			for (final MenuItem2 item : data)
			{
				// The home entry is recorded as the pending item even when the intent asks for a
				// different one.
				if ("home".equals(item.getType()))
				{
					UsuarioHomeActivity.setPendingItem(this.activity, item);
				}
				if ("category".equals(item.getType()))
				{
					// getIntExtra yields -1 when the extra is absent, so only an item whose id
					// equals a supplied categoryId matches here.
					if (this.activity.getIntent().getIntExtra("categoryId", -1) == item.getId())
					{
						defaultItem = item;
					}
					// The loop does not stop on a match, so across items the last match in list
					// order wins. For example, categoryId 3 matching the second item and
					// categoryName matching the fifth selects the fifth.
					if (this.activity.getIntent().hasExtra("categoryName") && this.activity.getIntent().getStringExtra("categoryName").equals(item.getUrl()))
					{
						defaultItem = item;
					}
				}
				if ("section".equals(item.getType()))
				{
					if (this.activity.getIntent().getIntExtra("sectionId", -1) == item.getId())
					{
						defaultItem = item;
					}
				}
			}
		}
		// nothing requested by the intent: fall back to the current item, or the home entry
		if (defaultItem == null)
		{
			for (final MenuItem2 item : data)
			{
				final MenuItem2 found = defaultItem;
				// Each pass keeps the earlier pick unless this item matches, so the last match
				// wins. With no current item the match is type home; otherwise it is equality with
				// the current item. For example, items [home, A, B] with current item B give B.
				if (this.activity.currentItem == null ? "home".equals(item.getType()) : this.activity.currentItem.equals(item))
				{
					defaultItem = item;
				}
				else
				{
					defaultItem = found;
				}
			}
		}
		// defaultItem can still be null when nothing matched. It is stored and opened anyway, and
		// only the list selection below is skipped.
		this.activity.currentItem = defaultItem;
		UsuarioHomeActivity.getMenuEntryHeader(this.activity).bind(this.activity.currentItem);
		UsuarioHomeActivity.reloadContent(this.activity, this.refresh);
		if (defaultItem != null)
		{
			this.menu.getLowerAdapter().selectItem(defaultItem);
		}
		this.activity.openItem(defaultItem, false);
	}
}
