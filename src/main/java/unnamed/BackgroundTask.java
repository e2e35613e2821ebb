package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs performInBackground on a worker thread; onPostExecute runs on the main thread afterwards.
 */
public abstract class BackgroundTask extends AsyncTask<Void, Void, Object> {
	protected final Context context;

	protected BackgroundTask(Context context) {
		this.context = context;
	}

	protected abstract void performInBackground(Context context);

	@Override
	protected Object doInBackground(Void... params) {
		performInBackground(context);
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
	}
}
