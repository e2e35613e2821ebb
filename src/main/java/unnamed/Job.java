/*
 * Holds one request's ordered fallback tasks, its listeners and its outcome, and moves through
 * JobState values as tasks report back. startNextTask takes and starts the head task.
 * onTaskFinished ends the job through the CacheManager on FINISHED or CANCELLED; on ERROR it keeps
 * the error and starts the next task. With no tasks left, the job ends as ERROR with the last
 * task's error, or null if no task ran. peekTaskResult is the synchronous route used by
 * fetchBlocking.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Job<T> {
    protected Exception error;

    protected Request<T> request;

    protected JobResult<T> result;

    /**
     * Remaining tasks: startNextTask consumes them from the front, while peekTaskResult iterates
     * them without removing any.
     */
    protected List<JobTask<T>> tasks = new ArrayList<>();

    /**
     * Listeners notified by CacheManager.onJobFinished. executeJob may append more while the job
     * runs.
     */
    protected List<JobListener<T>> listeners = new ArrayList<>();

    protected JobState state = JobState.CREATED;

    protected CacheManager<T> cacheManager;

    public Job(CacheManager<T> cacheManager, Request<T> request) {
        this.cacheManager = cacheManager;
        this.request = request;
    }

    public Request<T> getRequest() {
        return request;
    }

    public synchronized void onTaskFinished(JobTask<T> jobTask) {
        //noinspection EnumSwitchStatementWhichMissesCases
        switch (jobTask.getState()) {
            case FINISHED:
                state = JobState.FINISHED;
                result = jobTask.getResult();
                // result is set before notifying because onJobFinished reads getResult for the
                // success callback.
                cacheManager.onJobFinished(this);
                break;

            case CANCELLED:
                state = JobState.CANCELLED;
                cacheManager.onJobFinished(this);
                break;

            case ERROR:
                // keep last error
                error = jobTask.getError();

                // next task
                startNextTask();
                break;

            default:
                // Any other task state just advances to the next task.
                startNextTask();
        }
    }

    public CacheManager<T> getCacheManager() {
        return cacheManager;
    }

    public String getKey() {
        return request.getKey();
    }

    public JobResult<T> getResult() {
        return result;
    }

    public List<JobTask<T>> getTasks() {
        return tasks;
    }

    public List<JobListener<T>> getListeners() {
        return listeners;
    }

    public JobState getState() {
        return state;
    }

    public Exception getError() {
        return error;
    }

    public synchronized void startNextTask() {
        if (tasks.isEmpty()) {
            state = JobState.ERROR;
            cacheManager.onJobFinished(this);
        } else {
            state = JobState.EXECUTING;

            JobTask<T> jobTask = tasks.get(0);
            // A task is removed before it starts, so startNextTask does not start it again after
            // it reports ERROR.
            tasks.remove(0);

            jobTask.start();
        }
    }

    /**
     * Runs the tasks in order on the calling thread and stops at the first non-null data. Each
     * task's execute also reports to this job through onTaskFinished. With no tasks, the job ends
     * as ERROR and null is returned.
     */
    public synchronized T peekTaskResult() {
        T sourceResult = null;
        if (!tasks.isEmpty()) {
            state = JobState.EXECUTING;

            for (JobTask<T> task : tasks) {
                T test = task.execute();
                if (test != null) {
                    sourceResult = test;
                    break;
                }
            }
        } else {
            state = JobState.ERROR;
            cacheManager.onJobFinished(this);
        }
        return sourceResult;
    }

    public Context getContext() {
        return getRequest().getContext();
    }
}
