/*
 * Describes an HTTP call. Any request implementing it gets an HttpRequestTask added to its job by
 * CacheManager.
 */
package unnamed;

import java.net.HttpURLConnection;

public interface HttpRequestSpec {
    byte[] getBodyBytes();

    String getContentType();

    String getRequestMethod();

    String getEndpoint();

    boolean isBodyEncoded();

    HttpMethod getParams();

    void configureConnection(HttpURLConnection httpURLConnection);
}
