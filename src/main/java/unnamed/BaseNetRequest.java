package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON request over HTTP. The reply is read into a JSONObject and turned into this request's
 * RequestTask. A request with a cacheName keeps its reply in that file until cacheExpiry.
 */
public abstract class BaseNetRequest extends Request<JSONObject> implements HttpRequestSpec {
    private final HttpMethod method;

    public BaseNetRequest(Context context, HttpMethod method) {
        super(context);
        this.method = method;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public abstract void setRequestHeaders(HttpURLConnection connection);

    public abstract byte[] getRawData();

    public abstract String getRestUrl();

    public abstract String getDescription();

    public abstract String getCacheKey();

    public abstract Date getExpirationDate();

    public abstract String getFileName();

    public abstract String getMimeType();

    public abstract boolean shouldCache();

    protected abstract RequestTask createResponse(JSONObject json);

    /**
     * File name of the reply's cached copy, or null for requests that are not cached.
     */
    public String cacheName() {
        return null;
    }

    /**
     * A cached copy modified before this date is stale.
     */
    public Date cacheExpiry() {
        return null;
    }

    /**
     * Requests with the same method, URL and body share one job.
     */
    @Override
    public String getKey() {
        byte[] body = getRawData();
        return method + " " + getRestUrl() + (body == null ? "" : " " + new String(body));
    }

    @Override
    public JobResult<JSONObject> parseStream(InputStream inputStream, boolean partDownload) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = inputStream.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return createResponse(new JSONObject(out.toString("UTF-8")));
    }

    @Override
    public byte[] getBodyBytes() {
        return getRawData();
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public String getRequestMethod() {
        return method.name();
    }

    @Override
    public String getEndpoint() {
        return getRestUrl();
    }

    @Override
    public boolean isBodyEncoded() {
        return false;
    }

    @Override
    public HttpMethod getParams() {
        return method;
    }

    @Override
    public void configureConnection(HttpURLConnection connection) {
        setRequestHeaders(connection);
    }
}
