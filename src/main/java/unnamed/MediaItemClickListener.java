/*
 * Records the clicked row of a MediaListDialog's list as its selected media and dismisses the
 * dialog, so the dialog's owner can read it through getSelectedMedia afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MediaItemClickListener implements AdapterView.OnItemClickListener {

    final MediaListDialog dialog;

    MediaItemClickListener(MediaListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Logger2.d2(MediaListDialog.TAG, "Selected: " + position);
        dialog.selectedMedia = (MediaList) dialog.mediaAdapter.getItem2(position);
        dialog.dismiss();
    }
}
