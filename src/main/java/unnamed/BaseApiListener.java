/*
 * Routes job outcomes to typed hooks, all empty here: errors go by exception class to
 * onServerError, onParseError, onApiError or onFailure, and a successful job goes to onJson, or,
 * when its result reports failure, to onErrorResponse, which forwards the result's ApiException to
 * onApiError. onCancelled and onError are final, so subclasses react only through the hooks.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApiListener extends BaseRequest implements ApiListener, JobListener<JSONObject> {
   public void onApiError(final ApiException error) {
      // Nothing to do
   }

   public void onParseError(final JSONException error) {
      // Nothing to do
   }

   public void onJson(final JSONObject response) throws JSONException {
      // Nothing to do
   }

   public void onServerError(final CodedException error) {
      // Nothing to do
   }

   @Override
   public final void onCancelled(final Job<JSONObject> job) {
      super.onCancelled(job);
   }

   @Override
   public final void onError(final Job<JSONObject> job, final Exception e) {
      super.onError(job, e);

      // The checks run in this order, so an exception that matches more than one type reaches only
      // the first matching hook.
      if (e instanceof CodedException) {
         onServerError((CodedException)e);
      } else if (e instanceof JSONException) {
         onParseError((JSONException)e);
      } else if (e instanceof ApiException) {
         onApiError((ApiException)e);
      } else {
         onFailure(e);
      }
   }

   @Override
   public void onSuccess(final Job<JSONObject> job, final JSONObject response) throws JSONException {
      super.onSuccess(job, response);

      // The job result must implement ResponseStatus; any other result makes this cast throw.
      final ResponseStatus result = (ResponseStatus) job.getResult();
      if (result.isSuccessful()) {
         onJson(response);
      } else {
         onErrorResponse(response);
      }
   }

   public void onFailure(final Exception e) {
      // Nothing to do
   }

   public void onErrorResponse(final JSONObject response) {
      final ResponseStatus result = (ResponseStatus) job.getResult();
      if (!result.isSuccessful()) {
         onApiError(result.getError());
      }
   }
}
