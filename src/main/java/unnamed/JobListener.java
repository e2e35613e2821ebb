/*
 * Callbacks CacheManager sends during a job: onStarted at launch, one of success, error or cancel
 * at the end, then onFinished.
 */
package unnamed;

import org.json.JSONException;

public interface JobListener<T> {

    void onCancelled(Job<T> job);

    void onError(Job<T> job, Exception e);

    void onSuccess(Job<T> job, T sourceResult) throws JSONException;

    void onStarted(Job<T> job);

    void onFinished(Job<T> job);
}
