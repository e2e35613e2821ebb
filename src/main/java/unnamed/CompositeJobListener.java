/*
 * Fans each job callback out to its listeners in the order they were added, so one listener slot
 * can serve several listeners. Null listeners are ignored when added. No callback catches
 * exceptions, so an exception from one listener stops the later ones for that call and reaches the
 * caller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CompositeJobListener<T> implements JobListener<T> {
    protected final List<JobListener<T>> listeners = new ArrayList<>();

    public void addListener(JobListener<T> jobListener) {
        if (jobListener != null)
            listeners.add(jobListener);
    }

    @Override
    public void onCancelled(Job<T> job) {
        for (JobListener<T> jobListener : listeners) {
            jobListener.onCancelled(job);
        }
    }

    @Override
    public void onError(Job<T> job, Exception e) {
        for (JobListener<T> jobListener : listeners) {
            jobListener.onError(job, e);
        }
    }

    @Override
    public void onSuccess(Job<T> job, T sourceResult) throws JSONException {
        for (JobListener<T> jobListener : listeners) {
            jobListener.onSuccess(job, sourceResult);
        }
    }

    @Override
    public void onStarted(Job<T> job) {
        for (JobListener<T> jobListener : listeners) {
            jobListener.onStarted(job);
        }
    }

    @Override
    public void onFinished(Job<T> job) {
        for (JobListener<T> jobListener : listeners) {
            jobListener.onFinished(job);
        }
    }
}
