/*
 * Menu builder whose addSubMenu creates the item through addInternal and links a new
 * SubMenuBuilder to both this menu and that item.
 */
package unnamed;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.SubMenuBuilder;
import android.view.SubMenu;

public class ContextMenuBuilder extends MenuBuilder {

  public ContextMenuBuilder(Context context) {
    super(context);
  }

  @Override
  public SubMenu addSubMenu(int group, int id, int categoryOrder,
      CharSequence title) {
    // The value returned by addInternal must be a MenuItemImpl, or this cast throws.
    MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);

    // The submenu is tied back to the item as well as returned, so the item and the caller share
    // one instance.
    SubMenuBuilder subMenu = new SubMenuBuilder(getContext(), this, item);
    item.setSubMenu(subMenu);

    return subMenu;
  }
}
