/*
 * Callback for an asynchronous operation that delivers either one result item through onSuccess or
 * the failure through onError.
 */
package unnamed;

public interface ItemCallback<T> {

    void onSuccess(T item);

    void onError(Exception e);
}
