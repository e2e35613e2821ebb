package unnamed;

import android.os.AsyncTask;

public class TaskExecutor {

	/**
	 * Runs the task on the shared thread pool, so tasks do not wait for each other.
	 */
	public static void execute(BackgroundTask task) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
