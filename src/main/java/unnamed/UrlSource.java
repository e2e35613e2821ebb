/*
 * Implemented by requests with a URL; CacheManager adds a NetworkFetchTask for them.
 */
package unnamed;

public interface UrlSource {
    String getUrl();
}
