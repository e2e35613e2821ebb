/*
 * Carries an API error as a numeric code plus a description, built empty, from a message alone, or
 * from an ApiResponse whose error item found by findItem(true) supplies both values. parse fills
 * code and description from parallel JSON arrays at a given index, so one JSON object can describe
 * several errors.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiException extends Exception implements IndexedJsonParsable {
   /**
    * Null for every constructor except the response one; parse does not set it.
    */
   protected final ApiResponse<?> response;
   /**
    * Stays 0 unless set by the response constructor or by parse.
    */
   protected int errorCode;
   protected String errorDescription;

   public ApiException() {
      response = null;
   }

   public ApiException(final String errorDescription) {
      super(errorDescription);
      this.errorDescription = errorDescription;
      response = null;
   }

   public ApiException(final ApiResponse<?> response) {
      // The error item is looked up once per helper call, three times in all; code stays 0 and
      // description null when the response or its item is missing.
      super(errorDescriptionOf(response));
      errorCode = errorCodeOf(response);
      errorDescription = errorDescriptionOf(response);
      this.response = response;
   }

   private static int errorCodeOf(final ApiResponse<?> response) {
      int value = 0;
      if (response != null) {
         final ApiException error = response.findItem(true);
         if (error != null) {
            value = error.getErrorCode();
         }
      }

      return value;
   }

   private static String errorDescriptionOf(final ApiResponse<?> response) {
      String value = null;
      if (response != null) {
         final ApiException error = response.findItem(true);
         if (error != null) {
            value = error.getErrorDescription();
         }
      }

      return value;
   }

   public int getErrorCode() {
      return errorCode;
   }

   @Override
   public void parse(final JSONObject json, final int index) throws JSONException {
      // Both arrays are read at the same index, e.g. errNumb [3,7] and errDesc ["a","b"] at index
      // 1 give code 7 and description "b"; an index past either array's end throws JSONException.
      errorCode = JsonUtils.getArray(json, "errNumb").getInt(index);
      errorDescription = JsonUtils.getArray(json, "errDesc").getString(index);

      // Turns Unicode escape codes that reached the text without their backslash back into
      // letters, e.g. "Espau00f1a" becomes "España"; any other code is left as is.
      if (errorDescription != null) {
         errorDescription = errorDescription.replace("u00d1", "Ñ");
         errorDescription = errorDescription.replace("u00f1", "ñ");
         errorDescription = errorDescription.replace("u00e1", "á");
         errorDescription = errorDescription.replace("u00e9", "é");
         errorDescription = errorDescription.replace("u00ed", "í");
         errorDescription = errorDescription.replace("u00f3", "ó");
         errorDescription = errorDescription.replace("u00fa", "ú");
         errorDescription = errorDescription.replace("u00fc", "ü");
      }
   }

   public String getErrorDescription() {
      return errorDescription;
   }

   public ApiResponse<?> getResponse() {
      return response;
   }
}
