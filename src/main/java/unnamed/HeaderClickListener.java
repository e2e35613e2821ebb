/*
 * Each click reads the group box's current expanded state and sets the opposite, so clicks
 * alternate between expanding and collapsing it.
 */
package unnamed;

import android.view.View;

import com.fs.android.library.ui.AbstractGroupBoxView;

public class HeaderClickListener implements View.OnClickListener {
    final AbstractGroupBoxView groupBox;

    public HeaderClickListener(AbstractGroupBoxView groupBox) {
        this.groupBox = groupBox;
    }

    @Override
    public void onClick(View view) {
        groupBox.setExpanded(!groupBox.isExpanded());
    }
}
