/*
 * Keeps one current and one next DismissCallback, each wrapped in a record with a weak reference
 * and a duration. Their timeouts run through a Handler on the main looper. Each timeout message
 * carries its record as the message object, so removeCallbacksAndMessages(record) cancels only
 * that record's pending timeouts. Every public method works under lock, and callbacks are invoked
 * while it is held.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Ensures only one DismissCallback is shown at the same time by forcing
 * a timeout and notifying to the other.
 */
public class TimedDismissManager {

	/**
	 * The weak reference lets a callback's owner be collected while it is tracked; a collected
	 * callback counts as gone.
	 */
	static class TimedRecord {
		private WeakReference<DismissCallback> callbackRef;
		private int durationMs;

		boolean matchesCallback(final DismissCallback callback) {
			// Matches by identity, and a null callback never matches.
			return (callback != null && callbackRef.get() == callback);
		}
	}

	public interface DismissCallback {
		void onShown();
		void onDismissed(int event);
	}

	/**
	 * Created lazily on the first getInstance call.
	 */
	private static TimedDismissManager instance;

	public static TimedDismissManager getInstance() {
		if (instance == null) {
			instance = new TimedDismissManager();
		}
		return instance;
	}

	private final Object lock = new Object();

    private final Handler handler;
    private TimedRecord currentRecord;
    private TimedRecord nextRecord;

	private TimedDismissManager() {
		super();
		// Binding to the main looper means timeout messages are delivered on the main thread,
		// whatever thread scheduled them.
		handler = new Handler(Looper.getMainLooper(), new OwnerMessageCallback(this));
	}

	private void scheduleTimeout(final TimedRecord record) {
		// A duration of -2 never times out; -1 is the short duration, other values up to 0 the long one.
		if (record.durationMs != -2) {
			int duration = 2750;
			// For example, 4000 fires after 4000 ms, -1 after 1500 ms, and 0 after the default
			// 2750 ms.
			if (record.durationMs > 0) {
				duration = record.durationMs;
			} else if (record.durationMs == -1) {
				duration = 1500;
			}
			// Remove any pending timeout messages.
			handler.removeCallbacksAndMessages(record);
			// Message type 0 with the record as its object, which is the token used when
			// cancelling.
			final Message msg = Message.obtain(handler, 0, record);
			handler.sendMessageDelayed(msg, duration);
		}
	}

	private boolean notifyCallbackDismissed(final TimedRecord record, final int event) {
		// If the callback was collected, this returns false without touching the handler.
		final DismissCallback callback = record.callbackRef.get();
        if (callback != null) {
		// Remove any timeouts.
			handler.removeCallbacksAndMessages(record);
            callback.onDismissed(event);
            return true;
		}
		return false;
	}

	/**
	 * Promotes the next record to current. If its callback was collected, the current slot is left
	 * empty.
	 */
	private void showNext() {
		if (nextRecord != null) {
			currentRecord = nextRecord;
			nextRecord = null;
			final DismissCallback callback = currentRecord.callbackRef.get();
			if (callback != null) {
				callback.onShown();
			} else {
				// The callback is gone, drop the record.
				currentRecord = null;
			}
		}
	}

	/**
	 * Receives the record a timeout message carried. A record that is neither current nor next,
	 * such as one already cleared, is ignored.
	 */
	void handleTimeout(final TimedRecord record) {
		synchronized (lock) {
			// 2 is the timeout event
			if (currentRecord == record) {
                notifyCallbackDismissed(record, 2);
			} else if (nextRecord == record) {
                notifyCallbackDismissed(record, 2);
			}
		}
	}

	private boolean isCurrent(final DismissCallback callback) {
		return (currentRecord != null && currentRecord.matchesCallback(callback));
	}

	private boolean isNext(final DismissCallback callback) {
		return (nextRecord != null && nextRecord.matchesCallback(callback));
	}

	//
	// Public methods
	//

    public void dismiss(final DismissCallback callback) {
		// Clears the current slot without notifying its callback, then promotes any next record. A
		// callback that is only next is not affected.
		synchronized (lock) {
			if (isCurrent(callback)) {
				currentRecord = null;
				if (nextRecord != null) {
					showNext();
				}
			}
		}
	}

	public void dismiss(final DismissCallback callback, final int event) {
		// Cancels the matching record's timeouts and passes the event to its callback, checking
		// current before next. The record stays in its slot.
		synchronized (lock) {
			if (isCurrent(callback)) {
				notifyCallbackDismissed(currentRecord, event);
			} else if (isNext(callback)) {
				notifyCallbackDismissed(nextRecord, event);
			}
		}
	}

	public void restartTimeout(final DismissCallback callback) {
		// Reschedules from the full duration, replacing any pending timeout; only the current
		// record can be restarted.
		synchronized (lock) {
			if (isCurrent(callback)) {
				scheduleTimeout(currentRecord);
			}
		}
	}

	/**
	 * Removes pending timeouts only; resumeTimeout later schedules the full duration again, not
	 * the time that was left.
	 */
	public void pauseTimeout(final DismissCallback callback) {
		synchronized (lock) {
			if (isCurrent(callback)) {
				handler.removeCallbacksAndMessages(currentRecord);
			}
		}
	}

	public void resumeTimeout(final DismissCallback callback) {
		synchronized (lock) {
			if (isCurrent(callback)) {
				scheduleTimeout(currentRecord);
			}
		}
	}

	/**
	 * True while the callback is either current or queued as next.
	 */
	public boolean isShowing(final DismissCallback callback) {
		synchronized (lock) {
			return isCurrent(callback) || isNext(callback);
		}
	}

}
