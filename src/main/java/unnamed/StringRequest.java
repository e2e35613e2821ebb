/*
 * Requests a URL whose body is read as text with the platform default charset. The epoch cache
 * date lets an existing cache file be used.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

public class StringRequest extends UrlRequest<String> {

    public StringRequest(Context context, String urlString) {
        super(context, urlString);
    }

    @Override
    public StringResult parseStream(InputStream inputStream, boolean partDownload) throws IOException {
        return readString(inputStream, partDownload);
    }

    public StringResult readString(InputStream inputStream, boolean partDownload) throws IOException {
        StringBuilder bld = new StringBuilder();

        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader br = new BufferedReader(inputStreamReader);

        // Appends \n after every line, so CRLF endings become \n and a non-empty body ends with
        // \n. An empty body gives an empty string.
        for (String line = br.readLine(); line != null; line = br.readLine()) {
            bld.append(line).append("\n");
        }

        br.close();
        inputStreamReader.close();
        String json = bld.toString();

        return new StringResult(this, json);
    }

    @Override
    public Date getCacheDate() {
        return new Date(0L);
    }
}
