/*
 * Parses a job's request from a local stream, either a cache file or an asset, depending on which
 * constructor was used. Each constructor leaves the other source's fields null, so createResult
 * opens whichever is set, file first, and closes it after parseStream returns or throws.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class StreamSourceTask<T> extends JobTask<T> {
    protected final String assetPath;
    protected final AssetManager assets;
    protected final File file;

    public StreamSourceTask(Job<T> job, AssetManager assets, String assetPath) {
        super(job);
        this.file = null;
        this.assets = assets;
        this.assetPath = assetPath;
    }


    public StreamSourceTask(Job<T> job, File cacheFile) {
        super(job);
        this.file = cacheFile;
        this.assets = null;
        this.assetPath = null;
    }

    @Override
    protected JobResult<T> createResult() throws Exception {
        Request<T> request = job.getRequest();

        InputStream inputStream = null;

        if (inputStream == null && file != null) {
            inputStream = new FileInputStream(file);
        }

        // ACCESS_BUFFER asks AssetManager for a mode suited to small, fast reads, with the
        // contents loaded into memory.
        if (inputStream == null && assetPath != null) {
            inputStream = assets.open(assetPath, AssetManager.ACCESS_BUFFER);
        }

        try {
            return request.parseStream(inputStream, false);
        } finally {
            if (inputStream != null)
                inputStream.close();
        }
    }
}
