/*
 * Replaces a newsletter row's label with a location name: in the media list it finds the current
 * media, then any location whose slug equals the item's name.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.List;

import org.json.JSONException;

class NewsletterMediaCallback extends ApiCallback<List<MediaList>> {

    final NewsletterHolder holder;
    final SelectableItem item;

    NewsletterMediaCallback(NewsletterHolder holder, SelectableItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void handleData(List<MediaList> data) throws JSONException {
        super.handleData(data);
        for (MediaList media : data) {
            if (media.getId().equals(OpfApplication.getCurrentMediaId())) {
                for (MediaLocation location : media.getLocations()) {
                    // If several locations match, the last one's name stays; the break ends the
                    // search after the first media with the current id.
                    if (location.getSlug().equals(item.getName())) {
                        holder.checkBox.setText(location.getName());
                    }
                }
                break;
            }
        }
    }
}
