/*
 * Copies each check box change into the SelectableItem's selected flag, so the item, not the view,
 * holds the user's choice.
 */
package unnamed;

import android.widget.CompoundButton;

class NewsletterCheckListener implements CompoundButton.OnCheckedChangeListener {

    final NewsletterHolder holder;
    final SelectableItem item;

    NewsletterCheckListener(NewsletterHolder holder, SelectableItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        item.setSelected(checked);
    }
}
