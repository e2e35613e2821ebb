/*
 * initView looks up mediaNameTextView in the row and bind writes the list's name into it, so bind
 * relies on initView having already run.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

/**
 * Puts a MediaList's list name into a media_cell row.
 */
public class MediaNameHolder extends ItemViewHolder<MediaList> {

    protected TextView mediaNameView;

    public MediaNameHolder(View itemView) {
        super(itemView);
    }

    public void bind(MediaList media) {
        mediaNameView.setText(media.getListName());
    }

    @Override
    public void initView() {
        mediaNameView = (TextView) getItemView().findViewById(R.id.mediaNameTextView);
    }
}
