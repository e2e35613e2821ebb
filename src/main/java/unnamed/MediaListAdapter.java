package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veldadex.oferplan.heraldo.R;

/**
 * Shows MediaList rows from media_cell in a ListView. Each row is bound by a new MediaNameHolder,
 * and clicks only reach the base handler.
 */
public class MediaListAdapter extends AbstractListController<MediaList> {

    public MediaListAdapter(ListView list) {
        super(list);
    }

    @Override
    public View createView(int position, MediaList item, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.media_cell, parent, false);
    }

    @Override
    public void bindView(View view, MediaList item) {
        new MediaNameHolder(view).bind(item);
    }

    @Override
    public void onItemClick(MediaList item, View view) {
        super.onItemClick(item, view);
    }
}
