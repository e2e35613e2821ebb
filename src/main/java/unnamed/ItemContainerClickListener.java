/*
 * Holds one row's index; on click it fetches the container's current item at that index and
 * reports it with the clicked view.
 */
package unnamed;

import android.view.View;

class ItemContainerClickListener implements View.OnClickListener {
    final ItemContainer owner;
    final int position;

    ItemContainerClickListener(ItemContainer itemContainer, int i) {
        this.owner = itemContainer;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Object item = owner.getItem(position);
        owner.notifyItemClicked(item, view);
    }
}
