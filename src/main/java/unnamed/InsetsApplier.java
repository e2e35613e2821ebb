package unnamed;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.view.View;

/**
 * Sets a view up to receive the window insets through the given listener.
 */
public interface InsetsApplier {
    void applyInsets(View view, OnApplyWindowInsetsListener insetsInfo);
}
