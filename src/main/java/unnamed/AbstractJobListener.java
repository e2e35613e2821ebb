/*
 * Adapts job and item callbacks to empty hooks that subclasses override. Each Job-based callback
 * first stores the job in the shared field, so a hook can read the job it is answering, and then
 * calls the matching hook. The two callbacks without a job leave that field as it was, and they
 * catch anything their hook throws and log it under getLogTag. The callbacks are final, so
 * subclasses change behaviour only through the hooks.
 */
package unnamed;

import org.json.JSONException;

public abstract class AbstractJobListener<T> implements JobListener<T>, ItemCallback<T> {
    /**
     * Last job passed to any Job-based callback; null until the first one arrives.
     */
    protected Job<T> job;

    public void handleCancel() {
    }

    public void handleError(Exception e) {
    }

    public void handleSuccess(T sourceResult) throws JSONException {
    }

    @Override
    public final void onCancelled(Job<T> job) {
        this.job = job;
        handleCancel();
    }

    @Override
    public final void onError(Job<T> job, Exception e) {
        this.job = job;
        handleError(e);
    }

    @Override
    public final void onSuccess(Job<T> job, T sourceResult) throws JSONException {
        this.job = job;
        handleSuccess(sourceResult);
    }

    public void handleStart() {
    }

    @Override
    public final void onError(Exception e) {
        try {
            handleError(e);
        } catch (Exception exception) {
            Logger.e(getLogTag(), "onError", exception);
        }
    }

    @Override
    public final void onSuccess(T sourceResult) {
        try {
            handleSuccess(sourceResult);
        } catch (Exception exception) {
            Logger.e(getLogTag(), "onSuccess", exception);
        }
    }

    @Override
    public final void onStarted(Job<T> job) {
        this.job = job;
        handleStart();
    }

    public void handleFinish() {
    }

    @Override
    public final void onFinished(Job<T> job) {
        this.job = job;
        handleFinish();
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }
}
