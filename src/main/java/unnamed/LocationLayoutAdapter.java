/*
 * Each bound row gets a fresh LocationViewHolder, and the clicked-item hook only defers to the
 * base class, so clicks get no location-specific handling here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

/**
 * Shows MediaLocation items as location_cell rows stacked in a LinearLayout, with the placeholder
 * drawable between rows.
 */
public class LocationLayoutAdapter extends ItemContainer<MediaLocation> {

    public LocationLayoutAdapter(LinearLayout list) {
        super(list);
        setDivider(OpfApplication.getPlaceholderDrawable());
        setDividerHeight(1);
    }

    @Override
    public View createView(int position, MediaLocation item, ViewGroup parent) {
        // Inflating with attachToRoot false uses the parent only for layout params and leaves
        // adding the row to the container.
        return LayoutInflater.from(getContext()).inflate(R.layout.location_cell, parent, false);
    }

    @Override
    public void bindView(View view, MediaLocation item) {
        new LocationViewHolder(view).bind(item);
    }

    @Override
    public void notifyItemClicked(MediaLocation item, View view) {
        super.notifyItemClicked(item, view);
    }
}
