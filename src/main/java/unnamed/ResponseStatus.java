/*
 * Lets a response report success and, on failure, the ApiException that describes it.
 */
package unnamed;

public interface ResponseStatus {
   boolean isSuccessful();
   ApiException getError();
}
