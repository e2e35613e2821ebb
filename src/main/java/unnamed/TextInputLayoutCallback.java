package unnamed;

import android.support.design.widget.TextInputLayout;

/**
 * On every animation update, passes the handle's current animated value on to the wrapped
 * TextInputLayout through its c and b calls.
 */
public class TextInputLayoutCallback implements AnimatorHandle.UpdateListener {
	final TextInputLayout layout;

	public TextInputLayoutCallback(final TextInputLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onUpdate(final AnimatorHandle handle) {
		TextInputLayout.c(layout).b(handle.getAnimatedValue());
	}
}
