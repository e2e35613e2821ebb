/*
 * Ties a job's lifetime to a progress dialog: onStarted shows the dialog with the given token and
 * label, and onFinished hides it. Success, error and cancellation leave the dialog alone, so the
 * dialog is hidden only when onFinished is called.
 */
package unnamed;

import org.json.JSONObject;

public class ProgressDialogListener implements JobListener<JSONObject>
{
    private final ProgressDialogHelper progressTracker;
    private final String token;
    private final String label;

    public ProgressDialogListener(ProgressDialogHelper progressDialogBase, String token, String label) {
        this.progressTracker = progressDialogBase;
        this.token = token;
        this.label = label;
    }

    @Override
    public void onSuccess(Job<JSONObject> job, JSONObject json) {
    }

    @Override
    public void onError(Job<JSONObject> job, Exception exc) {
    }

    @Override
    public void onCancelled(Job<JSONObject> job) {
    }

    @Override
    public void onStarted(Job<JSONObject> job) {
        this.progressTracker.showProgress(this.token, this.label);
    }

    @Override
    public void onFinished(Job<JSONObject> job) {
        this.progressTracker.hideProgress();
    }
}
