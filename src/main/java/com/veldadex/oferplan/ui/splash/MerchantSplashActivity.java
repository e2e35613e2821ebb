/*
 * Splash and login screen for merchants. Startup runs only the inherited IP check.
 * runInitialChecks, runTokenChecks and runDeviceRegistration form a chain: with notifications
 * enabled it passes through the play services and cloud token checks, otherwise each step hands
 * straight on to the next, ending in device registration. Login copies the two form fields into a
 * UserProfile and reopens the session through ApiClient with a SplashCallback bound to this
 * activity; openHome starts the merchant home and closes the splash.
 */
package com.veldadex.oferplan.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.home.MerchantHomeActivity;

import java.util.List;

import unnamed.ApiClient;
import unnamed.MediaList;
import unnamed.PageTrackingInfo;
import unnamed.SplashCallback;
import unnamed.SplashRetryClickListener;
import unnamed.SplashStartClickListener;
import unnamed.UserProfile;

public class MerchantSplashActivity extends OpfSplashAbstractActivity
{
	private static final String TAG = MerchantSplashActivity.class.getSimpleName();
	private EditText	usernameEditText;
	private EditText	passwordEditText;
	private Button		loginButton;
	private View		splashMediaLayout;
	private TextView	mediaTextView;

	public static Intent createIntent(Context context)
	{
		Intent i = new Intent();
		i.setClassName(context, MerchantSplashActivity.class.getName());
		return i;
	}

	/**
	 * Only delegates to the base class, which forwards to the shared activity hooks and handles
	 * the play services request code.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void attemptLogin()
	{
		UserProfile user = new UserProfile();
		user.setEmail(usernameEditText.getText().toString());
		// The password field's text is stored as the profile's user code; no separate password is
		// set.
		user.setUserCode(passwordEditText.getText().toString());
		// The false flag is passed through unchanged; the outcome arrives through SplashCallback,
		// which holds this activity.
		ApiClient.reopenSession(this, user, new SplashCallback(this), false);
	}

	public static void launch(Context context)
	{
		context.startActivity(createIntent(context));
	}

	public MerchantSplashActivity()
	{
		super(R.layout.merchant_splash_activity);
	}

	/**
	 * Static entry point so listener objects can trigger the private attemptLogin.
	 */
	public static void triggerLogin(MerchantSplashActivity splashActivity)
	{
		splashActivity.attemptLogin();
	}

	public PageTrackingInfo getViewTrackingInfo()
	{
		return null;
	}

	public void loadViews()
	{
		super.loadViews();
		splashMediaLayout = findViewById(R.id.splashMediaLayout);
		splashMediaLayout.setOnClickListener(new SplashRetryClickListener(this));
		mediaTextView = (TextView) findViewById(R.id.splashMediaTextView);
		// Placeholder until onMediaChanged writes the current media name into this view.
		mediaTextView.setText("Selecciona...");
		usernameEditText = (EditText) findViewById(R.id.splashUsernameEditText);
		// Pre-fills the email with the stored current user so only the code has to be typed.
		usernameEditText.setText(OpfApplication.getCurrentUserEmail());
		passwordEditText = (EditText) findViewById(R.id.splashPasswordEditText);
		loginButton = (Button) findViewById(R.id.splashLoginButton);
		loginButton.setOnClickListener(new SplashStartClickListener(this));
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	protected void onStartup()
	{
		// Only the IP check starts here; the remaining checks begin at runInitialChecks.
		checkIpAddress();
	}

	public void onProvincesLoaded(List<MediaList> provinces)
	{
		// The provided list is not used; loadProvinces requests the media list again with its own
		// callback.
		loadProvinces();
	}

	public void onMediaChanged(boolean force)
	{
		mediaTextView.setText(OpfApplication.getCurrentMediaName());
	}

	/**
	 * Nothing to do for merchants when loading finishes.
	 */
	public void onLoadFinished(boolean flowCompleted, boolean force)
	{

	}

	/**
	 * With notifications on, the play services check comes first; otherwise the token checks are
	 * skipped along with it.
	 */
	public void runInitialChecks()
	{
		if (OpfApplication.isNotificationsEnabled())
		{
			checkPlayServices();
		} else
		{
			runTokenChecks();
		}
	}

	public void runTokenChecks()
	{
		if (OpfApplication.isNotificationsEnabled())
		{
			checkCloudToken();
		} else
		{
			runDeviceRegistration();
		}
	}

	public void runDeviceRegistration()
	{
		// Unlike the user splash, no push library setup happens before registering.
		registerDevice();
	}

	public void showLoginScreen()
	{
		showLogin();
	}

	public void openHome()
	{
		MerchantHomeActivity.start(this);
		// finish removes the splash so going back from home does not return here.
		finish();
	}

}
