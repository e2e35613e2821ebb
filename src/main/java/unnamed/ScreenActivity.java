/*
 * Lists the Activity methods the helpers call, plus app hooks for views, helpers and tracking.
 * getIntent, setResult, finish and onBackPressed match Activity's signatures, so an Activity
 * subclass gets them by inheritance.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.json.JSONException;

public interface ScreenActivity {

    //Intent
    Intent getIntent();
    void setResult(int resultCode, Intent resultIntent);
    void finish();

    //View
    View getOpfActionBarLayout();

    //Initializations
    void loadViews();
    void populateViews();
    void initVariables(Intent intent) throws JSONException;

    //Helpers
    ProgressDialogHelper getProgressDialogHelper();
    AlertDialogHelper getAlertDialogHelper();
    PageTrackingInfo getViewTrackingInfo();

    //Events
    void onBackPressed();
}
