/*
 * List controller that shows PickupPoint addresses in a ListView. Each row is inflated from
 * direccion_cell and filled by a new DireccionViewHolder, and item clicks go straight to the base
 * handling.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veldadex.oferplan.heraldo.R;

public class DireccionListAdapter extends AbstractListController<PickupPoint> {

	public DireccionListAdapter(ListView listView) {
		super(listView);
	}

	@Override
	public View createView(int position, PickupPoint p, ViewGroup parent) {
		return LayoutInflater.from(getContext()).inflate(R.layout.direccion_cell, parent, false);
	}

	@Override
	public void bindView(View view, PickupPoint item) {
		DireccionViewHolder viewholder = new DireccionViewHolder(view);
		viewholder.bind(item);
	}

	@Override
	public void onItemClick(PickupPoint item, View view){
		super.onItemClick(item,view);
	}

}
