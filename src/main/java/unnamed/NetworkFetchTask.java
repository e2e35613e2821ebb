/*
 * Fetches the request URL and parses the response through the request's parseStream. When the
 * request has a cache key, CacheManager.cacheStream first writes the response to a file in the
 * cache dir and parsing reads that file, which FileCacheTask reads on later loads. The stream is
 * closed whether or not parsing succeeds.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;

public class NetworkFetchTask<T> extends JobTask<T> {


    public NetworkFetchTask(Job<T> job) {
        super(job);
    }

    @Override
    protected JobResult<T> createResult() throws IOException, JSONException {
        UrlRequest<T> request = (UrlRequest<T>) job.getRequest();
        String cacheKey = request.getCacheKey();

        // Open a connection to the request URL
        URL url = new URL(getUrlSource().getUrl());
        URLConnection urlConnection = url.openConnection();

        InputStream inputStream = urlConnection.getInputStream();

        try {
            // cache file
            if (cacheKey != null)
                inputStream = job.getCacheManager().cacheStream(inputStream, cacheKey);

            return request.parseStream(inputStream, false);
        } finally {
            inputStream.close();
        }
    }

    public UrlSource getUrlSource() {
        return (UrlSource) job.getRequest();
    }


}
