/*
 * Turns successful JSON replies into typed data: onJson takes the job's ApiResponse,
 * handleResponse passes its data to handleData only when the response reports success, and
 * subclasses override the empty handleData and onApiError. dispatch hands one value straight to
 * several callbacks.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCallback<T> extends BaseApiListener implements Responder<T>, JobListener<JSONObject> {
   @SafeVarargs
   public static <T> void dispatch(final T data, final ApiCallback<T>... callbacks) throws JSONException {
      // A null varargs array is skipped, but a null entry inside it throws NullPointerException.
      if (callbacks != null) {
         for (final ApiCallback<T> callback : callbacks) {
            callback.handleData(data);
         }
      }
   }

   @Override
   public void onApiError(final ApiException error) {
      // Nothing to do
   }

   public void handleResponse(final ApiResponse<T> response) throws JSONException {
      if (response.isSuccessful()) {
         handleData(response.getData());
      }
   }

   public void handleData(final T data) throws JSONException {
      // Nothing to do
   }

   @Override
   public void onJson(final JSONObject response) throws JSONException {
      final ApiResponse<T> result = (ApiResponse<T>) job.getResult();
      handleResponse(result);
   }
}
