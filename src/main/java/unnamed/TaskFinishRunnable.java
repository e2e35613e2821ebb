/*
 * Runs on the task's saved Looper to report the finished task to its job, then clears looper so
 * the task can start again.
 */
package unnamed;

class TaskFinishRunnable implements Runnable {
    final TaskRunnable runner;

    TaskFinishRunnable(TaskRunnable taskRunnable) {
        this.runner = taskRunnable;
    }

    @Override
    public void run() {
        // finish job
        runner.task.notifyJobFinished();
        runner.task.looper = null;
    }

}
