/*
 * Installs a window-insets listener on a view and asks for content to be laid out stable and
 * fullscreen, behind the system bars.
 */
package unnamed;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ImmersiveInsetsApplier implements InsetsApplier {
    @Override
    public void applyInsets(View view, final OnApplyWindowInsetsListener insetsInfo) {
        // A view not yet attached to a window is left unchanged by this call.
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.setOnApplyWindowInsetsListener(view, insetsInfo);

            // lay the content out behind the system bars
            view.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
    }
}
