/*
 * Holds the security screen's two PIN buttons and routes PIN-entry results back into a
 * PinChangeFlow. Clicks go to SecurityClickListener and DeleteCardsClickListener. Those listeners
 * can reach the activity's private steps only through the static openSecurityFlowFor and
 * setupPinControllerFor wrappers. setupPinController must run before onActivityResult can forward
 * anything, because pinController stays null until then.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;
import com.veldadex.oferplan.ui.pin.PinActivity;

import unnamed.ApiClient;
import unnamed.PageTrackingInfo;
import unnamed.PinChangeFlow;
import unnamed.SecurityClickListener;
import unnamed.DeleteCardsClickListener;
import unnamed.SecurityPinCallback;
import unnamed.LogoutCallback;

public class UsuarioSecurityActivity extends OpfAbstractActivity {
    private static final String logTag = UsuarioSecurityActivity.class.getSimpleName();

    protected Button changePinButton;
    protected Button deletePinButton;

    /**
     * Set only by setupPinController; it stays null until that has run.
     */
    protected PinChangeFlow pinController;


    public UsuarioSecurityActivity() {
        super(R.layout.usuario_security_activity);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, UsuarioSecurityActivity.class.getName());
        return intent;
    }

    public static void start(Activity fromActivity, int requestCode) {
        Intent intent = createIntent(fromActivity);
        OpfApplication.applySlideLeftTransition(fromActivity);
        fromActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Asks ApiClient to clear the PIN, and LogoutCallback handles the reply.
     */
    private void openSecurityFlow() {
        ApiClient.clearPin(this, new LogoutCallback(this));
    }

    /**
     * Static entry point so listener classes can start the private clear-PIN step without it being
     * made public.
     */
    public static void openSecurityFlowFor(UsuarioSecurityActivity activity) {
        activity.openSecurityFlow();
    }

    // Request codes: 1 current PIN, 2 new PIN, 3 PIN confirmation
    private void setupPinController() {
        // showTwoMessagePin is given the three request codes that onActivityResult switches on, so
        // the two must change together.
        pinController = PinActivity.showTwoMessagePin(this,
                1,
                2,
                3,
                new SecurityPinCallback(this));
    }

    /**
     * Static entry point for code outside the class; it replaces any earlier pinController with a
     * new flow.
     */
    public static void setupPinControllerFor(UsuarioSecurityActivity activity) {
        activity.setupPinController();
    }



    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("area-privada", "seguridad", null, null).setName("area-privada.cambiar-resetear-pin");
    }

    @Override
    public void loadViews() {
        super.loadViews();

        changePinButton = (Button) findViewById(R.id.pinChangeButton);
        changePinButton.setOnClickListener(new SecurityClickListener(this));

        deletePinButton = (Button) findViewById(R.id.pinDeleteButton);
        deletePinButton.setOnClickListener(new DeleteCardsClickListener(this));
    }

    /**
     * Called when a sub-Activity finishes
     * @param requestCode the request code set when called
     * @param resultCode the result code returned
     * @param data the data sent by the called activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that arrive before any PIN flow has been set up are dropped here instead of
        // dereferencing a null controller.
        if (pinController == null) {
            return;
        }
        // Each step forwards the returned "pinCode" extra on RESULT_OK and calls onFailure
        // otherwise. For example, cancelling the confirmation screen (code 3, RESULT_CANCELED)
        // ends in pinController.onFailure().
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    pinController.onCurrentPinEntered(data.getStringExtra("pinCode"));
                } else {
                    pinController.onFailure();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    pinController.onNewPinEntered(data.getStringExtra("pinCode"));
                } else {
                    pinController.onFailure();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    pinController.onConfirmPinEntered(data.getStringExtra("pinCode"));
                } else {
                    pinController.onFailure();
                }
                break;
            default: // Do nothing
        }
    }
}
