package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veldadex.oferplan.heraldo.R;

/**
 * ListView version of LocationLayoutAdapter. It uses the same location_cell layout and
 * LocationViewHolder, so a MediaLocation looks the same in both.
 */
public class LocationListAdapter extends AbstractListController<MediaLocation> {

    public LocationListAdapter(ListView list) {
        super(list);
    }

    @Override
    public View createView(int position, MediaLocation item, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.location_cell, parent, false);
    }

    @Override
    public void bindView(View view, MediaLocation item) {
        new LocationViewHolder(view).bind(item);
    }

    @Override
    public void onItemClick(MediaLocation item, View view) {
        super.onItemClick(item, view);
    }


}
