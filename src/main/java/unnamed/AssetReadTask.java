/*
 * Reads a job's result from an app asset. It first posts AssetToastRunnable to the main thread,
 * then parses exactly as StreamSourceTask does.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

public class AssetReadTask<T> extends StreamSourceTask<T> {
    public AssetReadTask(Job<T> job, AssetManager assets, String assetPath) {
        super(job, assets, assetPath);
    }

    @Override
    protected JobResult<T> createResult() throws Exception {
        new Handler(Looper.getMainLooper()).post(new AssetToastRunnable(this));

        return super.createResult();
    }
}
