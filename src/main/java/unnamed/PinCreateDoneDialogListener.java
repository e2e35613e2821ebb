package unnamed;

import android.content.DialogInterface;

/**
 * When the confirmation dialog is clicked, passes the flow's new PIN to its result callback; any
 * exception the callback throws is swallowed.
 */
class PinCreateDoneDialogListener implements DialogInterface.OnClickListener {
	final PinCreateCallback parent;

	PinCreateDoneDialogListener(final PinCreateCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		try {
			parent.flow.resultCallback.onSuccess(parent.flow.newPin);
		} catch (final Exception e) {
			// ignored
		}
	}
}
