/*
 * A title-less dialog listing MediaList items; a row click stores the choice in selectedMedia and
 * closes it, and setMediaList refills the list while keeping an earlier choice selected.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ListView;

import com.veldadex.oferplan.heraldo.R;

import java.util.List;

public class MediaListDialog extends Dialog {

    static final String TAG = MediaListDialog.class.getSimpleName();

    private ListView mediaListView;
    MediaListAdapter mediaAdapter;
    MediaList selectedMedia = null;


    public MediaListDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);

        // The title feature must be requested before setContentView, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.media_list_dialog);

        mediaListView = (ListView) findViewById(R.id.mediaListView);
        mediaAdapter = new MediaListAdapter(mediaListView);
        mediaListView.setOnItemClickListener(new MediaItemClickListener(this));
    }

    public MediaList getSelectedMedia() {
        return selectedMedia;
    }

    public void setMediaList(List<MediaList> mediaList) {
        mediaAdapter.getBaseAdapter().setItems(mediaList);
        // selectedMedia stays null until a row is clicked, so a first fill selects nothing.
        if (selectedMedia != null) {
            mediaAdapter.selectItem(selectedMedia);
        }
    }

}
