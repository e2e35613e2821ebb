/*
 * Runs loads as jobs made of fallback tasks and optionally stores their raw responses as files in
 * a cache dir. createJob picks tasks from the interfaces a request implements. executeJob starts
 * the job asynchronously and merges requests that share a key through pendingJobs. fetchBlocking
 * runs the tasks on the caller's thread. Jobs report back through onJobFinished, which drops the
 * pending entry and delivers outcome callbacks and then finish callbacks to every listener. The
 * methods that change pendingJobs synchronize on this manager.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import com.fs.android.library.FsApplication;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class CacheManager<T> {
    protected final File cacheDir;

    /**
     * Running jobs started by executeJob, keyed by Request.getKey. Entries are removed in
     * onJobFinished.
     */
    protected final Map<String, Job<T>> pendingJobs = new HashMap<>();
    protected final Context context;
    protected final String name;
    /**
     * Both flags are read in createJob: cacheEnabled gates the cache-file task, and useAssets, off
     * by default, gates the asset task.
     */
    protected boolean cacheEnabled = true;

    protected boolean useAssets = false;

    public CacheManager(Context context, String name) {
        this(context, name, null);
    }

    public CacheManager(Context context, String name, File cacheDir) {
        this.context = context;
        this.name = name;
        this.cacheDir = cacheDir;

        // mkdirs also returns quietly when the directory already exists, so only a directory still
        // missing afterwards is logged.
        if (this.cacheDir != null) {
            this.cacheDir.mkdirs();
            if (!this.cacheDir.exists())
                Logger.wtf(getLogTag(), "Cannot create cache dir " + this.cacheDir);
        }
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /**
     * Copies the whole stream into a file named fileName under cacheDir, closes the source and
     * returns a stream over the new file. With no cacheDir, or if any step throws, the original
     * stream is returned.
     */
    public InputStream cacheStream(InputStream inputStream, String fileName) {
        InputStream result = inputStream;
        if (cacheDir != null) {
            try {
                File tmpFile = new File(cacheDir, fileName);
                FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);
                try {
                    byte[] buffer = new byte[4096];

                    // Copies in 4096-byte chunks until read returns no more bytes.
                    for (int readlen = 0; (readlen = inputStream.read(buffer)) > 0; )
                        fileOutputStream.write(buffer, 0, readlen);
                } finally {
                    fileOutputStream.close();
                }
                inputStream.close();

                result = new FileInputStream(tmpFile);
            } catch (Exception e) {
                Logger.e(getLogTag(), "Couldn't create cache file", e);
            }
        }
        return result;
    }


    /**
     * Returns the first non-null data from the job's tasks, or null if there is none. The job is
     * not entered in pendingJobs, so it neither joins nor is joined by async loads with the same
     * key.
     */
    public synchronized T fetchBlocking(Request<T> request) {
        return createJob(request).peekTaskResult();
    }

    /**
     * Deletes downloaded files older than expirationMs
     *
     * @param expirationMs maximum age of a cached file in milliseconds
     */

    public void deleteExpiredFiles(long expirationMs) {
        if (cacheDir != null) {
            Logger.i(getLogTag(), "checkCacheDir()");
            for (File file : cacheDir.listFiles()) {
                // Example: with expirationMs 3,600,000 (one hour), a file last modified 90 minutes
                // ago is deleted and one modified 30 minutes ago is kept.
                if (file.lastModified() + expirationMs < System.currentTimeMillis()) {
                    Logger.d(getLogTag(), "Deleting: " + file.getName());
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                } else {
                    Logger.d(getLogTag(), "Cached: " + file.getName());
                }
            }
        }
    }

    public void clearFilteredFiles(FileFilter fileFilter) {
        if (cacheDir != null) {
            Logger.d(getLogTag(), String.format("clearCacheDir(%s)", fileFilter.toString()));
            for (File file : cacheDir.listFiles(fileFilter)) {
                Logger.i(getLogTag(), "Deleting: " + file.getName());
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }


    synchronized void onJobFinished(Job<T> job) {
        // Finish all listeners
        Logger.d(getLogTag(), "onJobFinished(" + job + ")");

        // The key is removed before any listener runs, so a request made from inside a callback
        // starts a new job instead of joining this finished one.
        String key = job.getKey();

        if (key != null)
            pendingJobs.remove(key);

        for (JobListener<T> jobListener : job.getListeners()) {
            try {
                switch (job.getState()) {
                    case FINISHED:
                        T sourceResult = job.getResult().getSourceResult();
                        try {
                            jobListener.onSuccess(job, sourceResult);
                        } catch (Exception e) {
                            Logger.e(getLogTag(), "onJobFinished", e);
                            jobListener.onError(job, e);
                        }
                        break;

                    case ERROR:
                        jobListener.onError(job, job.getError());
                        break;

                    case CANCELLED:
                        jobListener.onCancelled(job);
                        break;

                    default:
                        // CREATED or EXECUTING is unexpected here. Throwing sends it to the catch
                        // below, so it is logged and the remaining listeners still run.
                        throw new Exception("default: " + job.getState());
                }
            } catch (Exception e) {
                Logger.e(getLogTag(), "onJobFinished", e);
            }
        }

        // finish all listeners
        for (JobListener<T> jobListener : job.getListeners()) {
            // onFinished goes out in a second pass, so every listener has had its outcome callback
            // before any listener gets onFinished.
            try {
                jobListener.onFinished(job);
            } catch (Exception e) {
                Logger.e(getLogTag(), "onJobFinished", e);
            }
        }
    }


    public void loadAsync(Request<T> request, JobListener<T> jobListener) {
        executeJob(request, jobListener);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    protected Job<T> createJob(Request<T> request) {
        // Tasks are added in this order: cache file, network URL, HTTP spec, then asset. Job moves
        // to the next task only after one errors, so a readable cache file spares the network.
        Job<T> result = new Job<>(this, request);

        // if exists some cache, add this tasks too
        if (request instanceof CacheableRequest
                && cacheDir != null
                && isCacheEnabled()) {
            CacheableRequest cacheableRequest = (CacheableRequest) request;
            String cacheKey = cacheableRequest.getCacheKey();
            if (!ValueUtils.isEmptyString(cacheKey)) {
                File file = new File(cacheDir, cacheKey);
                if (file.exists() && !file.isDirectory()) {

                    Date cacheTimeLimit = cacheableRequest.getCacheDate();
                    Date fileTimeLimit = new Date(file.lastModified());

                    // A cache date not before the file's modification time marks the file stale.
                    // The epoch date that BitmapRequest and StringRequest return is before any
                    // later modification time, so the file is used; a null date also keeps the
                    // file.
                    if (cacheTimeLimit != null
                            && !cacheTimeLimit.before(fileTimeLimit)) {
                        Logger.i(getLogTag(), "Invalid cache file: " + file.getName());
                        Logger.i(getLogTag(), "DateChanged:        " + cacheTimeLimit.toString());
                        Logger.i(getLogTag(), "DateLastModified:   " + fileTimeLimit.toString());
                    } else {
                        FileCacheTask<T> fileCacheTask = new FileCacheTask<T>(result, file);
                        result.getTasks().add(fileCacheTask);
                    }
                }
            }
        }

        if (request instanceof UrlSource) {
            NetworkFetchTask<T> networkFetchTask = new NetworkFetchTask<T>(result);
            result.getTasks().add(networkFetchTask);
        }

        if (request instanceof HttpRequestSpec) {
            HttpRequestTask<T> httpRequestTask = new HttpRequestTask<T>(result);
            result.getTasks().add(httpRequestTask);
        }

        // get from asset
        if (isUseAssets()
                && request instanceof AssetPathSource) {
            String assetPath = ((AssetPathSource) request).getAssetPath();
            if (assetPath != null) {
                AssetManager assets = FsApplication.getAppAssets();
                AssetReadTask<T> assetReadTask = new AssetReadTask<T>(result, assets, assetPath);
                result.getTasks().add(assetReadTask);
            }
        }

        return result;
    }

    public void clearCacheDir() {
        if (cacheDir != null) {
            Logger.d(getLogTag(), "clearCacheDir()");
            for (File file : cacheDir.listFiles()) {
                Logger.i(getLogTag(), "Deleting: " + file.getName());
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    protected synchronized void executeJob(Request<T> request, JobListener<T> jobListener) {
        // if exists an already executing job
        String key = request.getKey();
        // Requests with the same non-null key share one running job. The new listener joins it and
        // gets the outcome and onFinished callbacks, but no onStarted. Null keys are never merged.
        if (key != null) {
            Job<T> pendingJob = pendingJobs.get(key);
            if (pendingJob != null) {

                // add listener
                if (jobListener != null)
                    pendingJob.getListeners().add(jobListener);
                return;
            }
        }

        Job<T> job = createJob(request);

        if (jobListener != null)
            job.getListeners().add(jobListener);

        if (key != null)
            pendingJobs.put(key, job);

        // If the request produced no tasks, startNextTask below ends the job as ERROR at once and
        // calls the listeners on this thread.
        Logger.d(getLogTag(), "onJobStarted(" + job + ")");

        // send events
        if (jobListener != null) {
            try {
                jobListener.onStarted(job);
            } catch (Exception e) {
                Logger.e(getLogTag(), "onJobStarted", e);
            }
        }

        // start first task
        job.startNextTask();
    }

    public void setUseAssets(boolean useAssets) {
        this.useAssets = useAssets;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isUseAssets() {
        return useAssets;
    }

    public String getLogTag() {
        // Example: a BitmapCache named images logs as BitmapCache-images.
        return this.getClass().getSimpleName() + "-" + name;
    }
}
