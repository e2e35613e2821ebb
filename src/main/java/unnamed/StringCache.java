/*
 * Loads text URLs through the job system with no cache dir, so responses are parsed directly and
 * are not written to disk.
 */
package unnamed;

import android.content.Context;

public class StringCache extends CacheManager<String> {

    public StringCache(Context context, String name) {
        super(context, name);
    }

    public void loadString(Context context, String url, JobListener<String> jobListener) {
        loadAsync(new StringRequest(context, url), jobListener);
    }
}
