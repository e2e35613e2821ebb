package unnamed;

import android.content.DialogInterface;

/**
 * When the success dialog is clicked, passes the flow's new PIN to its result callback; any
 * exception the callback throws is swallowed.
 */
class PinChangeDoneDialogListener implements DialogInterface.OnClickListener {
	final PinChangeDoneCallback parent;

	PinChangeDoneDialogListener(final PinChangeDoneCallback parent) {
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
