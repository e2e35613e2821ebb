package unnamed;

import android.content.Context;
import android.view.SubMenu;

public class ContextMenuBuilder extends qf {

  public ContextMenuBuilder(Context context) {
    super(context);
  }

  @Override
  public SubMenu addSubMenu(int group, int id, int categoryOrder,
      CharSequence title) {
    // The value returned by a must be a qh, or this cast throws.
    qh item = (qh) a(group, id, categoryOrder, title);

    e subMenu = new e(e(), this, item);
    item.a(subMenu);

    return subMenu;
  }
}
