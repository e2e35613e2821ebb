/*
 * Returns the URL-decoded value of the first query parameter whose decoded name equals param, or
 * null when there is none.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class UrlUtils {

    public static String getQueryParam(String link, String param) {
        try {
            // A malformed link is caught below and results in null.
            URL url = new URL(link);
            String query = url.getQuery();
            if (query != null) {
                String pairs[] = query.split("&");
                for (String pair : pairs) {
                    int idx = pair.indexOf("=");
                    // idx > 0 skips pairs with no '=' and pairs with an empty name such as "=x",
                    // so a bare flag like "a" never matches.
                    if (idx > 0) {
                        // Names and values are decoded as UTF-8, where "+" becomes a space:
                        // "q=a%20b+c" gives "a b c".
                        String name = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                        String value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                        if (name.equals(param)) {
                            return value;
                        }
                    }
                }
            }
        } catch (MalformedURLException | UnsupportedEncodingException e) {
        }
        return null;
    }
}
