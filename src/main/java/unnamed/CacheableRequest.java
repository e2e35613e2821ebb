/*
 * Implemented by requests that CacheManager can serve from a cache file named by getCacheKey and
 * dated by getCacheDate.
 */
package unnamed;

import java.util.Date;

public interface CacheableRequest {
    String getCacheKey();

    Date getCacheDate();
}
