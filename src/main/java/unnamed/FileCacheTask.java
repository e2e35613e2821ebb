/*
 * Reads a job's result back from a cache file and maps cache keys to flat file names.
 */
package unnamed;

import java.io.File;

public class FileCacheTask<T> extends StreamSourceTask<T> {

    public FileCacheTask(Job<T> job, File file) {
        super(job, file);
    }

    /**
     * Strips the URL scheme and fixed host prefixes, then turns the characters : / \ ? & into _.
     * Example: a/b?c&d becomes a_b_c_d, one file name in the cache dir.
     */
    public static String toCacheFileName(String sourceKey) {
        String result = sourceKey
                .replace("https://", "")
                .replace("http://", "")
                .replace("content.example/media/cache/", "")
                .replace("content.example/", "")
                .replace(':', '_')
                .replace('/', '_')
                .replace('\\', '_')
                .replace('?', '_')
                .replace('&', '_');
        return result;
    }

    @Override
    protected JobResult<T> createResult() throws Exception {
        // Covers both opening and parsing, so a file that fails either way is treated as unusable.
        try {
            return super.createResult();
        } catch (Exception e) {
            Logger.w(getLogTag(), "Error reading cache file " + file);
            Logger.w(getLogTag(), "Removing " + file);

            // remove file and throw exception to try next tasks
            //noinspection ResultOfMethodCallIgnored
            file.delete();

            throw new Exception("Error reading cache file", e);
        }
    }
}
