package unnamed;

import android.view.View;

/**
 * Implemented by views that place a supplied empty view into their refreshable view.
 */
public interface EmptyViewSetter {

    /**
     * This method gets called when a EmptyView has to be added to the internal
     * RefreshableView.
     * 
     * @param newEmptyView
     *            - The EmptyView that should be displayed
     */
    void setEmptyViewInternal(final View newEmptyView);

}
