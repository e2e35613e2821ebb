/*
 * When run, wraps itself and the context in a PackageRemovalTask and hands it to TaskExecutor;
 * that task reads the stored package name back from this object and passes it to
 * LocationHelper.removePackageLocation.
 */
package unnamed;

import android.content.Context;

import com.lanrelor.indigitall.pushwoosh.arellomobile.android.push.PackageRemoveReceiver;

public class PackageRemovalRunnable implements Runnable {
	final PackageRemoveReceiver receiver;
	final Context context;
	final String packageName;
	
	public PackageRemovalRunnable(PackageRemoveReceiver receiver, Context context, String packageName) {
		this.receiver = receiver;
		this.context = context;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		PackageRemovalTask packageRemoval = new PackageRemovalTask(this, context);
		TaskExecutor.execute(packageRemoval);
	}
}
