/*
 * Base for REST calls: the URL is the application's base URL, the path and a query string built
 * from getQueryParams, and the body is getJsonBody sent as UTF-8 JSON. Subclasses supply data,
 * path and method and override the null-returning hooks for query, body and resource name.
 * Responses are not cached, and getAssetPath maps a resource name to a file under dummies/.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest<T> extends BaseNetRequest implements AssetPathSource {
   private final T data;
   private final String path;

   public ApiRequest(final T data, final String path, final HttpMethod method) {
      super(OpfApplication.getAppContext(), method);

      this.data = data;
      this.path = path;
   }

   @Override
   public void setRequestHeaders(final HttpURLConnection connection) {
      connection.setRequestProperty("Content-Type", "application/json");
   }

   @Override
   public String getDescription() {
      return toString();
   }

   @Override
   public String getCacheKey() {
      return null;
   }

   /**
    * Returning a time in the past makes any stored copy count as expired at once.
    */
   @Override
   public Date getExpirationDate() {
      // 15 minutes ago
      return new Date(System.currentTimeMillis() - 900000L);
   }

   public T getData() {
      return data;
   }

   protected String getPath() {
      return path;
   }

   protected JSONObject getJsonBody() throws JSONException {
      return null;
   }

   @Override
   public byte[] getRawData() {
      byte[] data = null;
      try {
         // The switch has only a default branch, so every HTTP method, GET included, sends the
         // body whenever getJsonBody returns a non-empty object; a null or empty object leaves the
         // result null.
         switch (getMethod()) {
            default:
               final JSONObject jsonBody = getJsonBody();
               if ((jsonBody != null) && (jsonBody.length() > 0)) {
                  data = jsonBody.toString().getBytes("UTF-8");
               }
               break;
         }
      } catch (Exception e) {
         // Any failure, a JSONException from getJsonBody included, is logged and yields null
         // instead of propagating.
         Logger2.e2(getDescription(), "getRawData", e);
      }

      return data;
   }

   protected JSONObject getQueryParams() throws JSONException {
      return null;
   }

   /**
    * Builds the query from getQueryParams. For example, {"a":1,"b":"x"} gives "?a=1&b=x". Order
    * follows names(), which JSONObject does not fix. Names and values (via toString()) are
    * URL-encoded as UTF-8.
    */
   protected String buildQueryString() {
      String query = "";

      try {
         final JSONObject params = getQueryParams();
         if (params != null) {
            final JSONArray names = params.names();
            for (int i = 0; i < params.length(); i++) {
               query += (i == 0) ? "?" : "&";
               final String name = names.getString(i);
               final Object value = params.get(name);
               query += URLEncoder.encode(name, "UTF-8") + "="
                     + ((value == null) ? "" : URLEncoder.encode(value.toString(), "UTF-8"));
            }
         }
      } catch (JSONException | UnsupportedEncodingException e) {
         // On a failure the query built so far is still returned, so the URL can lack the later
         // parameters.
         Logger2.e2(getDescription(), "getUrl", e);
      }

      return query;
   }

   protected String getResourceName() {
      return null;
   }

   @Override
   public String getRestUrl() {
      String url = null;
      try {
         // A null base URL or path is concatenated as the text "null" rather than throwing;
         // anything that does throw is logged and gives a null URL.
         url = OpfApplication.getBaseUrl() + getPath() + buildQueryString();
      } catch (Exception e) {
         Logger2.wtf(getDescription(), "getRestUrl", e);
      }

      return url;
   }

   @Override
   public String getFileName() {
      return null;
   }

   @Override
   public String getMimeType() {
      return null;
   }

   @Override
   public boolean shouldCache() {
      return false;
   }

   @Override
   public String getAssetPath() {
      final String resourceName = getResourceName();
      // E.g. resource name "deals.json" gives "dummies/deals.json"; the default null name gives
      // null.
      return (resourceName == null) ? null : "dummies/" + resourceName;
   }

   @Override
   public String toString() {
      // With the default null cache key this is the path, which getDescription also uses as the
      // tag for log entries.
      final String key = getCacheKey();
      return (key == null) ? getPath() : key;
   }
}
