/*
 * One step of a job that produces a JobResult. It runs on the calling thread through execute, or
 * on a new background thread through start. runInBackground calls createResult and prepare and
 * records FINISHED or ERROR, and the outcome then reaches the job through onTaskFinished. The
 * asynchronous path keeps the starting thread's Looper so that TaskFinishRunnable reports back on
 * that thread.
 */
package unnamed;

import android.os.Looper;

public abstract class JobTask<T> {
    protected Job<T> job;

    protected Exception error;

    protected JobResult<T> result;

    protected JobState state = JobState.CREATED;

    /**
     * Looper of the thread that called startOnLooper. A non-null value means a background run is
     * in flight and blocks a second start.
     */
    protected Looper looper = null;

    public JobTask(Job<T> job) {
        this.job = job;
    }

    public Job<T> getJob() {
        return job;
    }

    public Request<T> getRequest() {
        return job.getRequest();
    }

    public JobState getState() {
        return state;
    }

    public Exception getError() {
        return error;
    }

    public JobResult<T> getResult() {
        return result;
    }

    protected void markExecuting() {
        state = JobState.EXECUTING;
    }

    /**
     * Creates and prepares the result, recording the outcome in the state
     */
    protected void runInBackground() {
        try {
            result = createResult();

            result.prepare();

            state = JobState.FINISHED;
        } catch (Exception e) {
            error = e;
            Logger.e(getLogTag(), "doInBackground", e);

            Logger.e(getLogTag(), "Error creating response for " + getRequest().toString());
            state = JobState.ERROR;
        }
    }

    protected abstract JobResult<T> createResult() throws Exception;

    protected synchronized void markCancelled() {
        state = JobState.CANCELLED;

        job.onTaskFinished(JobTask.this);
    }

    protected synchronized void notifyJobFinished() {
        job.onTaskFinished(JobTask.this);
    }

    public T execute() {
        T sourceResult = null;

        markExecuting();

        runInBackground();

        // Success needs both a result and the FINISHED state. Any other outcome is reported to the
        // job as CANCELLED, which ends the job.
        if (result != null && state == JobState.FINISHED) {
            notifyJobFinished();

            // Returns getData, not getSourceResult.
            sourceResult = result.getData();
        } else {
            markCancelled();
        }

        return sourceResult;
    }

    public void start() {
        startOnLooper();
    }

    public void startOnLooper() {
        if (looper != null)
            Logger.wtf(getLogTag(), "executeOnLooper: already executing");
        else {
            // A Looper is required because completion is posted back through a Handler on it.
            if (Looper.myLooper() == null) {
                Logger.w(getLogTag(), "executeOnLooper: myLooper not found - calling prepare()");
                Looper.prepare();
            }

            looper = Looper.myLooper();
            markExecuting();

            TaskRunnable runnable = new TaskRunnable(this);

            // Creates a new Thread object to do the work
            Thread thread = new Thread(runnable);

            // Runs the Runnable
            thread.start();
        }
    }

    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

}
