/*
 * Base request for URL-backed loads. It normalises the URL once and uses the result as job key,
 * fetch URL and, through FileCacheTask.toCacheFileName, cache file name.
 */
package unnamed;

import android.content.Context;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public abstract class UrlRequest<T> extends Request<T> implements CacheableRequest, UrlSource {
    public static final String TAG = UrlRequest.class.getSimpleName();
    private final String url;

    public UrlRequest(Context context, String urlString) {
        super(context);

        try {
            // replace spaces with %20, etc ...
            Logger.d(TAG, urlString);
            URL url2 = new URL(urlString);
            URI uri2;
            try {
                // already a valid URI: keep its existing escapes as they are
                uri2 = url2.toURI();
            } catch (URISyntaxException e) {
                // The multi-argument URI constructor quotes characters that are illegal in each
                // component, and toASCIIString below percent-encodes non-ASCII characters.
                uri2 = new URI(
                        url2.getProtocol(),
                        url2.getUserInfo(), url2.getHost(), url2.getPort(),
                        url2.getPath(), url2.getQuery(), url2.getRef());
            }
            urlString = uri2.toASCIIString();
        } catch (Exception e) {
            // ignore any error and keep the original string
        }

        // A malformed URL keeps the caller's original string unchanged.
        this.url = urlString;
    }

    @Override
    public String getKey() {
        return url;
    }

    @Override
    public String getCacheKey() {
        return FileCacheTask.toCacheFileName(url);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}
