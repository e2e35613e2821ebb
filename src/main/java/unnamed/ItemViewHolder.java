/*
 * RecyclerView holder that calls initView inside the super constructor, before the subclass's own
 * field initializers run.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {

	public ItemViewHolder(View view) {
		super(view);
		initView();
	}

	public View getItemView() {
		return itemView;
	}

	protected abstract void initView();
}
