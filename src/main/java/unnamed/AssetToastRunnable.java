/*
 * Runnable that AssetReadTask posts to the main thread. It builds a short Toast that names the
 * asset path being read.
 */
package unnamed;

import android.widget.Toast;

import com.fs.android.library.FsApplication;

class AssetToastRunnable implements Runnable{
    final AssetReadTask task;

    AssetToastRunnable(AssetReadTask assetReadTask) {
        this.task = assetReadTask;
    }

    @Override
    public void run() {

        int duration = Toast.LENGTH_SHORT;

        // the toast is created but never shown
        Toast.makeText(FsApplication.getAppContext(), String.format("Dummy(%s)", task.assetPath), duration);
    }
}
