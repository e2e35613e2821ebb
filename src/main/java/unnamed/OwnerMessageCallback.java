/*
 * Routes Handler messages whose what code is 0 to the owning TimedDismissManager's handleTimeout,
 * casting msg.obj to a TimedRecord, and reports every other code as unhandled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Callback que entrega los mensajes de timeout al gestor propietario.
 */
class OwnerMessageCallback implements Handler.Callback {

	final TimedDismissManager owner;

	OwnerMessageCallback(TimedDismissManager owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = true;
		switch (msg.what) {
			case 0:
				owner.handleTimeout((TimedDismissManager.TimedRecord)msg.obj);
				break;
			// Returning false lets the Handler pass the message on to its own handleMessage.
			default:
				handled = false;
		}
		return handled;
	}
}
