/*
 * Body of the background thread that JobTask.startOnLooper starts. It runs runInBackground at
 * background priority and posts TaskFinishRunnable to the saved Looper. If anything throws here,
 * the task is reported as cancelled from this thread and its looper is cleared.
 */
package unnamed;

import android.os.Handler;

class TaskRunnable implements Runnable{
    final JobTask task;

    TaskRunnable(JobTask job) {
        this.task = job;
    }

    @Override
    public void run() {
        try {
            // Sets this Thread's priority to BACKGROUND
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            // Runs the task's work
            task.runInBackground();

            // Prepare completion
            new Handler(task.looper).post(new TaskFinishRunnable(this));
        } catch (Exception e) {
            task.markCancelled();
            task.looper = null;
        }
    }

}
