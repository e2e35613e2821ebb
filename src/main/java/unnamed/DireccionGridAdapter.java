/*
 * Lays out PickupPoint addresses as rows in a LinearLayout. Each row is inflated from
 * direccion_cell and filled by a DireccionViewHolder, with placeholder-drawable dividers of height
 * 1 between rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

public class DireccionGridAdapter extends ItemContainer<PickupPoint> {
	public DireccionGridAdapter(LinearLayout transport) {
		super(transport);
		setDivider(OpfApplication.getPlaceholderDrawable());
		setDividerHeight(1);
	}

	@Override
	public View createView(int position, PickupPoint p, ViewGroup parent) {
		return LayoutInflater.from(getContext()).inflate(R.layout.direccion_cell, parent, false);
	}

	@Override
	public void bindView(View view, PickupPoint item) {
		// A new holder is built on every bind, so nothing is cached between binds.
		DireccionViewHolder viewholder = new DireccionViewHolder(view);
		viewholder.bind(item);
	}

	@Override
	public void notifyItemClicked(PickupPoint item, View view){
		super.notifyItemClicked(item,view);
	}
}
