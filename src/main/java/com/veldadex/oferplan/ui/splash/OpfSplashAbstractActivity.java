/*
 * Base class for the splash screens, extending the comScore InstrumentedActivity rather than
 * OpfAbstractActivity. Each lifecycle callback first calls super and then forwards to the matching
 * static hook on OpfAbstractActivity, so shared screen behaviour still applies. onCreate starts
 * the flow at once: stored settings are refreshed, then the subclass's onStartup runs. The
 * protected steps each start one check or request with a callback object bound to this activity;
 * subclasses link them into a sequence through the abstract hooks such as runTokenChecks,
 * runDeviceRegistration, showLoginScreen and openHome. The alert and progress helpers are created
 * in the constructor and exposed through getters.
 */
package com.veldadex.oferplan.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.comscore.instrumentation.InstrumentedActivity;
import com.veldadex.oferplan.OpfApplication;

import java.util.List;

import unnamed.AlertDialogHelper;
import unnamed.ApiClient;
import unnamed.CenteredDialogHelper;
import unnamed.ProgressDialog;
import unnamed.DeviceInfo;
import unnamed.Logger2;
import unnamed.LocationListDialog;
import unnamed.MediaListDialog;
import unnamed.MediaList;
import unnamed.MediaLocation;
import unnamed.ProgressDialogHelper;
import unnamed.ScreenActivity;
import unnamed.SplashCheckCallback;
import unnamed.SplashDialogCallback;
import unnamed.SplashDialogDismissListener;
import unnamed.GooglePlayServicesCallback;
import unnamed.SplashTokenCallback;
import unnamed.SplashUserCallback;
import unnamed.SplashListCallback;
import unnamed.SplashSessionCallback;
import unnamed.SplashSessionListCallback;
import unnamed.SplashUsuarioListCallback;
import unnamed.ResponseHandler;
import unnamed.ValueUtils;

public abstract class OpfSplashAbstractActivity extends InstrumentedActivity implements ScreenActivity
{
	private static final String	TAG	= OpfSplashAbstractActivity.class.getSimpleName();
	/**
	 * Layout resource given by the subclass constructor; loadViews inflates it.
	 */
	private int					layoutId;
	public AlertDialogHelper	alertDialogHelper;
	protected ProgressDialogHelper	progressDialogHelper;

	protected OpfSplashAbstractActivity(int layoutId)
	{
		alertDialogHelper = new CenteredDialogHelper( this );
		progressDialogHelper = new ProgressDialog( this );
		this.layoutId = layoutId;
	}

	protected abstract void onStartup();

	public abstract void onProvincesLoaded(List<MediaList> medias);

	public abstract void onMediaChanged(boolean refreshSelectedMediaName);

	public abstract void onLoadFinished(boolean forceRefresh, boolean flowCompleted);

	public abstract void runInitialChecks();

	protected void onActivityResult(int requestCode, int resultCode, Intent result)
	{
		super.onActivityResult( requestCode, resultCode, result );
		// The shared hook runs after super, so framework handling happens first.
		com.veldadex.oferplan.ui.OpfAbstractActivity.onActivityResult( this, requestCode, resultCode, result );
		switch (requestCode)
		{
		// For request code 32752, RESULT_OK reruns the play services check and any other result
		// closes the splash.
		case 32752:
			if (resultCode == RESULT_OK)
			{
				checkPlayServices();
			} else
			{
				finish();
			}
			break;
		}
	}

	public void onBackPressed()
	{
		super.onBackPressed();
		com.veldadex.oferplan.ui.OpfAbstractActivity.onBackPressed( this );
	}

	/**
	 * The dismiss listener gets both this activity and the dialog, and is attached before show so
	 * it is in place by the time the user can close it.
	 */
	public void showProvinceDialog(List<MediaLocation> provinces)
	{
		final LocationListDialog dialog = new LocationListDialog( this );
		dialog.setLocations( provinces );
		dialog.setOnDismissListener( new SplashDialogDismissListener(
				this, dialog ) );
		dialog.show();
	}

	public abstract void runTokenChecks();

	public abstract void runDeviceRegistration();

	public abstract void showLoginScreen();

	protected abstract void openHome();

	/**
	 * Intentionally empty hook; splash screens read nothing from the launch intent here.
	 */
	public void initVariables(Intent intent)
	{

	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );
		com.veldadex.oferplan.ui.OpfAbstractActivity.onCreate( this, savedInstanceState );
		// The flow starts directly inside onCreate, so onStartup runs before onStart and onResume.
		startSplashFlow();
	}

	public void loadViews()
	{
		setContentView( layoutId );
	}

	public void populateViews()
	{

	}

	protected void onDestroy()
	{
		super.onDestroy();
		com.veldadex.oferplan.ui.OpfAbstractActivity.onDestroy( this );
	}

	protected void onPause()
	{
		super.onPause();
		com.veldadex.oferplan.ui.OpfAbstractActivity.onPause( this );
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState( savedInstanceState );
		com.veldadex.oferplan.ui.OpfAbstractActivity.onRestoreInstanceState( this, savedInstanceState );
	}

	protected void onResume()
	{
		super.onResume();
		com.veldadex.oferplan.ui.OpfAbstractActivity.onResume( this );
	}

	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState( outState );
		com.veldadex.oferplan.ui.OpfAbstractActivity.onSaveInstanceState( this, outState );
	}

	protected void onStart()
	{
		super.onStart();
		com.veldadex.oferplan.ui.OpfAbstractActivity.onStart( this );
	}

	protected void onStop()
	{
		super.onStop();
		com.veldadex.oferplan.ui.OpfAbstractActivity.onStop( this );
	}

	/**
	 * Settings are refreshed before onStartup so the checks that follow read current stored
	 * values.
	 */
	public void startSplashFlow()
	{
		OpfApplication.refreshStoredSettings();
		onStartup();
	}

	public AlertDialogHelper getAlertDialogHelper()
	{
		return alertDialogHelper;
	}

	/**
	 * null: splash screens have no custom action bar.
	 */
	public View getOpfActionBarLayout()
	{
		return null;
	}

	public ProgressDialogHelper getProgressDialogHelper()
	{
		return progressDialogHelper;
	}

	protected void checkIpAddress()
	{
		Logger2.d2(TAG, "doCheckIpAddress");
		// Exceptions from building the callback or starting the fetch are caught and not rethrown;
		// the flow continues only through SplashSessionCallback.
		SplashSessionCallback callback = null;
		try
		{
			callback = new SplashSessionCallback(this);
			OpfApplication.fetchIpInfo(callback);
			return;
		} catch (Exception e)
		{
		}
	}

	protected void checkPlayServices()
	{
		Logger2.d2(TAG, "doCheckPlayServices");
		try
		{
			GooglePlayServicesCallback listener = new GooglePlayServicesCallback(this);
			OpfApplication.checkPlayServices(listener);
		} catch (Exception e)
		{
		}

	}

	protected void checkCloudToken()
	{
		Logger2.d2(TAG, "doCheckCloudToken");
		// With no cloud token, the saved device is cleared and a new token is requested, leaving
		// the next step to SplashTokenCallback; with a token the flow goes straight to device
		// registration.
		if (ValueUtils.isEmptyString(OpfApplication.getCloudToken()))
		{
			OpfApplication.saveDevice((DeviceInfo) null);
			OpfApplication.fetchCloudToken(new SplashTokenCallback(this));
		} else
		{
			runDeviceRegistration();
		}
	}

	protected void registerDevice()
	{
		Logger2.d2(TAG, "doDeviceRegistration");
		// Three cases: logging off clears the saved device and shows login; logging on with an
		// empty device id clears the device, resets the location to null and registers through
		// SplashUserCallback; logging on with an existing id goes straight to login.
		if (OpfApplication.isRemoteLoggingEnabled())
		{
			if (ValueUtils.isEmptyString(OpfApplication.getDeviceId2()))
			{
				OpfApplication.saveDevice((DeviceInfo) null);
				ApiClient.setCurrentLocation(this, (MediaLocation) null, (ResponseHandler) null);
				ApiClient.registerDevice(this, new SplashUserCallback(this), true);
			} else
			{
				showLoginScreen();
			}
		} else
		{
			OpfApplication.saveDevice((DeviceInfo) null);
			showLoginScreen();
		}
	}

	protected void showLogin()
	{
		// showLogin, loadProvinces and showCityPicker all request the media list with the same
		// true flag and differ only in the callback that receives it.
		ApiClient.getMediaList(this, new SplashListCallback(this), true);
	}

	protected void loadProvinces()
	{
		ApiClient.getMediaList(this, new SplashCheckCallback(this), true);
	}

	public void showCityPicker()
	{
		final MediaListDialog dialog = new MediaListDialog( this );
		ApiClient.getMediaList( this, new SplashDialogCallback(this, dialog), true);
	}

	protected void openDefaultFlow()
	{
		// openDefaultFlow and showWelcome both load variants, differing only in their callback.
		ApiClient.loadVariants(this, new SplashSessionListCallback(this), true);
	}

	protected void showWelcome()
	{
		ApiClient.loadVariants(this, new SplashUsuarioListCallback(this), true);
	}

}
