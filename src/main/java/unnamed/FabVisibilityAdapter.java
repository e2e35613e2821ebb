/*
 * Bridges FabHelper's shown and hidden events to a FloatingActionButton.a listener, calling its a
 * on shown and its b on hidden, each time passing the stored button.
 */
package unnamed;

import android.support.design.widget.FloatingActionButton;

public class FabVisibilityAdapter implements FabHelper.FabVisibilityListener {
    final FloatingActionButton button;
    final FloatingActionButton.a listener;

    public FabVisibilityAdapter(FloatingActionButton floatingActionButton, FloatingActionButton.a listener) {
        this.button = floatingActionButton;
        this.listener = listener;
    }

    @Override
    public void onShown() {
        listener.a(button);
    }

    @Override
    public void onHidden() {
        listener.b(button);
    }
}
