package unnamed;

import android.graphics.Rect;

import com.fs.android.library.ui.AbstractGroupBoxView;

public class ExpandRunnable implements Runnable {
    final AbstractGroupBoxView groupBox;

    public ExpandRunnable(AbstractGroupBoxView groupBox) {
        this.groupBox = groupBox;
    }

    // Brings the whole expanded box into view inside its scrolling parent.
    @Override
    public void run() {
        groupBox.requestRectangleOnScreen(new Rect(0, 0, groupBox.getWidth(), groupBox.getHeight()));
    }
}
