/*
 * The job's request must also be an HttpRequestSpec, because createResult casts it without a
 * check. The cache path is taken only when the request gives a cacheName and the job's cache
 * manager has a cache directory.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * Makes the HTTP call of an HttpRequestSpec request (method, headers, body) and parses the reply.
 * A BaseNetRequest with a cacheName reads a fresh cached copy instead, and caches what it fetches.
 */
public class HttpRequestTask<T> extends JobTask<T> {

    public HttpRequestTask(Job<T> job) {
        super(job);
    }

    @Override
    protected JobResult<T> createResult() throws Exception {
        Request<T> request = job.getRequest();
        HttpRequestSpec spec = (HttpRequestSpec) request;
        String cacheName = (request instanceof BaseNetRequest) ? ((BaseNetRequest) request).cacheName() : null;
        File cacheDir = job.getCacheManager().getCacheDir();
        if (cacheName != null && cacheDir != null) {
            File cached = new File(cacheDir, cacheName);
            Date expiry = ((BaseNetRequest) request).cacheExpiry();
            // A cached file is used when there is no expiry or when the file was written after it.
            // For example, an expiry of 10:00 accepts a file modified at 10:05 and rejects one
            // from 09:55.
            if (cached.isFile() && (expiry == null || cached.lastModified() > expiry.getTime())) {
                try (InputStream in = new FileInputStream(cached)) {
                    return request.parseStream(in, false);
                }
            }
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(spec.getEndpoint()).openConnection();
        // A connect that takes over 15 s or a read that takes over 30 s raises an IOException out
        // of createResult.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(spec.getRequestMethod());
        spec.configureConnection(connection);
        byte[] body = spec.getBodyBytes();
        // HttpURLConnection sends any request with a body as POST, so GET requests go without.
        if (body != null && spec.getParams() != HttpMethod.GET) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        // Any 4xx or 5xx status becomes a CodedException with that status; for example, 404 gives
        // "HTTP 404 " followed by the endpoint. The connection is dropped first because its body
        // is never read.
        if (status >= 400) {
            connection.disconnect();
            throw new CodedException(status, "HTTP " + status + " " + spec.getEndpoint());
        }
        InputStream inputStream = connection.getInputStream();
        try {
            // Parsing reads through the stream the cache manager returns. The finally block closes
            // that stream and disconnects even when parsing throws.
            if (cacheName != null) {
                inputStream = job.getCacheManager().cacheStream(inputStream, cacheName);
            }
            return request.parseStream(inputStream, false);
        } finally {
            inputStream.close();
            connection.disconnect();
        }
    }
}
