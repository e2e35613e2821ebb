/*
 * In the background step, passes the owning runnable's package name to
 * LocationHelper.removePackageLocation and swallows any exception, so a failed removal ends
 * silently.
 */
package unnamed;

import android.content.Context;

class PackageRemovalTask  extends BackgroundTask {
	final PackageRemovalRunnable task;

	PackageRemovalTask(PackageRemovalRunnable task, Context context) {
		super(context);
		this.task = task;
	}
	
	@Override
	protected void performInBackground(Context context) {
		try {
			LocationHelper.removePackageLocation(context, task.packageName);
		} catch (Exception ignored) {
		}
	}
}
