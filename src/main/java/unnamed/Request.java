package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

/**
 * Base for loadable requests. A subclass supplies the key and turns a stream into a result.
 */
public abstract class Request<T> {
    protected final Context context;

    public Request(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * This key is used in order to determine if this Request is already
     * executing in the Job system
     * @return Key used for executing requests
     */
    public abstract String getKey();

    public String getRequestName() {
        return getClass().getSimpleName();
    }

    /**
     * Called with the stream of whichever task runs. The calling tasks close the stream, and every
     * shown caller passes false.
     */
    public abstract JobResult<T> parseStream(InputStream inputStream, boolean partDownload) throws IOException, JSONException;
}
