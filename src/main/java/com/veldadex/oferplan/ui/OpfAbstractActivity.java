/*
 * Base activity with the lifecycle and tracking logic shared by screens. That logic lives in
 * static methods taking a ScreenActivity, which OpfFragmentAbstractActivity also calls. Each
 * lifecycle override calls super first and then its static twin, which logs the event. On create,
 * onInit runs initVariables, loadViews and populateViews in order. On resume the screen's tracking
 * info goes to comScore and Google Analytics. A result carrying the "kill" or "home" action
 * finishes the screen or sends it home.
 */
package com.veldadex.oferplan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.comscore.instrumentation.InstrumentedActivity;
import com.google.android.gms.analytics.Tracker;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import unnamed.AlertDialogHelper;
import unnamed.AnalyticsTracker;
import unnamed.ActionBarHelper;
import unnamed.CenteredDialogHelper;
import unnamed.DisplayUtils;
import unnamed.HomeActionScreen;
import unnamed.Logger2;
import unnamed.PageTrackingInfo;
import unnamed.ProgressDialog;
import unnamed.ProgressDialogHelper;
import unnamed.ScreenActivity;
import unnamed.ValueUtils;

/**
 * Subclasses pass their layout id, and optionally a default title, to a constructor.
 */
public abstract class OpfAbstractActivity extends InstrumentedActivity implements ScreenActivity {
	
	private static final String LOG_TAG = OpfAbstractActivity.class.getSimpleName();

	/**
	 * Constructor default; a non-empty "title" extra replaces it in initVariables, and loadViews
	 * shows it.
	 */
	protected String title = null;
	public boolean hideActionBar = false;
	
	/**
	 * A value of zero or less makes loadViews skip setContentView.
	 */
	private int layoutResId;
	private TextView titleTextView;
	public AlertDialogHelper alertDialogHelper;
	protected ProgressDialogHelper progressDialogHelper;
	private View actionBarLayout;
	private ActionBarHelper actionBarLayoutHandler;

    /**
     * A "kill" action finishes this screen and passes the same code and data to its caller, so the
     * kill moves back through each caller that routes results here. A "home" action calls
     * onHomePressed on a HomeActionScreen. Any other screen passes it up the same way.
     */
    public static void onActivityResult(final ScreenActivity sa, final int requestCode, final int resultCode, final Intent data) {
    	Logger2.d2(sa.getClass().getSimpleName(), "onActivityResult()");
    	if(data != null) {
			if("kill".equals(data.getAction())) {
				sa.setResult(resultCode, data);
				sa.finish();
			}
			if("home".equals(data.getAction())) {
				if(sa instanceof HomeActionScreen) {
					((HomeActionScreen) sa).onHomePressed();
				}else{
					sa.setResult(resultCode, data);
					sa.finish();
				}
			}
		}
    }
    
    /**
     * Does nothing for screens without an action bar layout.
     */
    public static void onBackPressed(final ScreenActivity sa) {
    	Logger2.d2(sa.getClass().getSimpleName(), "onBackPressed()");
    	if(sa.getOpfActionBarLayout() != null) {
    		DisplayUtils.handleBackPressed(sa.getOpfActionBarLayout());
    	}
    }
	
    public static void onCreate(final ScreenActivity sa, final Bundle savedInstanceState) {
    	Logger2.d2(sa.getClass().getSimpleName(), "onCreate()");
    	onInit(sa);
    }
    
    public static void onDestroy(final ScreenActivity sa) {
    	Logger2.d2(sa.getClass().getSimpleName(), "onDestroy()");
    }
    
    /**
     * If initVariables throws, for example a JSONException from bad extras, the error is logged
     * and an alert is shown. Debuggable builds show the exception message, others a generic text.
     * The return then skips view loading entirely.
     */
    private static void onInit(final ScreenActivity sa) {
    	Intent intent = sa.getIntent();
		try {
			sa.initVariables(intent);
		} catch (Exception e) {
			Logger2.e2(LOG_TAG, "initVariables", e);
			if(OpfApplication.isDebuggable()) {
				sa.getAlertDialogHelper().showErrorAlert("initVariables", e.getMessage());
			}else {
				sa.getAlertDialogHelper().showErrorAlert("Error interno", "Lamentamos las molestias");
			}
			return;
		}
		// populateViews runs after loadViews so it can fill the views found there, as
		// OpfInterstitialActivity does with its banner helper.
		sa.loadViews();
		sa.populateViews();
		
		// An optional message from the launching intent is shown once the screen is built; a title
		// without a message shows nothing.
		String dialogTitle = intent.getStringExtra("dialogTitle");
		String dialogMessage = intent.getStringExtra("dialogMessage");
    	if(!ValueUtils.isEmptyString(dialogMessage)) {
    		sa.getAlertDialogHelper().showAlert(dialogTitle, dialogMessage);
    	}
    }
	
    public static void onPause(final ScreenActivity sa) {
    	Logger2.d2(sa.getClass().getSimpleName(), "onPause()");
    }
    
    public static void onRestoreInstanceState(final ScreenActivity sa, final Bundle savedInstanceState) {
    	Logger2.d2(sa.getClass().getSimpleName(), "onRestoreInstanceState()");
    }
    
	public static void onResume(final ScreenActivity sa) {
		Logger2.d2(sa.getClass().getSimpleName(), "onResume()");
		// Runs on every resume, so returning to a screen sends another view.
		sendViewTrackingInfo(sa.getViewTrackingInfo());
	}
	
    public static void onSaveInstanceState(final ScreenActivity sa, final Bundle outState) {
    	Logger2.d2(sa.getClass().getSimpleName(), "onSaveInstanceState()");
    }

	public static void onStart(final ScreenActivity sa) {
		Logger2.d2(sa.getClass().getSimpleName(), "onStart()");
	}
	
    public static void onStop(final ScreenActivity sa) {
    	Logger2.d2(sa.getClass().getSimpleName(), "onStop()");
    }
    
    /**
     * A null pti sends nothing. comScore gets the param map only when the current media uses
     * comScore. Google Analytics gets the screen view only when both path and map are present, and
     * every default tracker receives it under the path as screen name. Missing data is logged as
     * "###" and not sent.
     */
    public static void sendViewTrackingInfo(final PageTrackingInfo pti) {
    	if(pti != null) {
    		// comScore
    		if(OpfApplication.isCurrentMediaUseComscore()) {
        		HashMap<String, String> comscoreViewVariableMap = pti.getParams();
        		if(comscoreViewVariableMap != null) {
            		AnalyticsTracker.logMap(
            				"TRACKING.comscoreViewVariableMap", comscoreViewVariableMap);
            		comScore.view(comscoreViewVariableMap);
        		}else {
        			Logger2.i("TRACKING.comscoreViewVariableMap", "###");
        		}
    		}
    		
    		// Google Analytics
    		String gaScreenName = pti.getPath();
    		Map<String, String> gaViewVariableMap = pti.buildScreenView();
    		if(ValueUtils.isEmptyString(gaScreenName) || gaViewVariableMap == null) {
    			Logger2.i("TRACKING.gaScreenName", "###");
    			Logger2.i("TRACKING.gaViewVariableMap", "###");
    		}else {
        		Logger2.i("TRACKING.gaScreenName", gaScreenName);
    			AnalyticsTracker.logMap("TRACKING.gaViewVariableMap", 
    					gaViewVariableMap);
    			Tracker[] ts = OpfApplication.buildDefaultTrackers();
    			for (Tracker t : ts) {
					t.setScreenName(gaScreenName);
					t.send(gaViewVariableMap);
    			}
    		}
    	}
    }
	
	/**
	 * The dialog helpers are built here, before onCreate, so onInit can already show alerts when
	 * initVariables fails.
	 */
	public OpfAbstractActivity(final int layoutResId) {
		this.layoutResId = layoutResId;
		alertDialogHelper = new CenteredDialogHelper(this);
		progressDialogHelper = new ProgressDialog(this);
	}
	
	public OpfAbstractActivity(final int layoutResId, final String title) {
		this.layoutResId = layoutResId;
		this.title = title;
		alertDialogHelper = new CenteredDialogHelper(this);
		progressDialogHelper = new ProgressDialog(this);
	}

	@Override
	public AlertDialogHelper getAlertDialogHelper() {
		return alertDialogHelper;
	}
	
	@Override
	public View getOpfActionBarLayout() {
		return actionBarLayout;
	}

	public ActionBarHelper getOpfActionBarLayoutHandler() {
		return actionBarLayoutHandler;
	}
	
	@Override
	public ProgressDialogHelper getProgressDialogHelper() {
		return progressDialogHelper;
	}
	
	public TextView getTitleTextView() {
		return titleTextView;
	}
	
	@Override
	public void initVariables(final Intent data) throws JSONException {
		String extraTitle = data.getStringExtra("title");
		if(!ValueUtils.isEmptyString(extraTitle)) {
			this.title = extraTitle;
		}
		hideActionBar = data.getBooleanExtra("hideActionBar", false);
	}

	/**
	 * A layout lacking opfActionBarLayout or android.R.id.title simply gets no action bar handling
	 * or no title.
	 */
	@Override
	public void loadViews() {
		if(layoutResId > 0) {
			setContentView(layoutResId);
		}
		actionBarLayout = findViewById(R.id.opfActionBarLayout);
		if(actionBarLayout != null) {
			actionBarLayoutHandler = new ActionBarHelper(this, actionBarLayout);
			actionBarLayoutHandler.showBackButton();
			// hideActionBar must already come from the intent; onInit ensures this by calling
			// initVariables first.
			actionBarLayout.setVisibility(hideActionBar?View.GONE:View.VISIBLE);
		}
		titleTextView = (TextView) findViewById(android.R.id.title);
		if(titleTextView != null && !ValueUtils.isEmptyString(title)) {
			titleTextView.setText(title);
		}
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// Platform back handling runs first, then the action bar layout gets its own back
		// handling.
		super.onBackPressed();
		onBackPressed(this);
	}
	
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(this, savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		onDestroy(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		onPause(this);
	}
	
	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		onRestoreInstanceState(this, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		onSaveInstanceState(this, outState);
	}
	
	@Override
	protected final void onStart() {
		super.onStart();
		onStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		onStop(this);
	}

	@Override
	public void populateViews() {
		// vacio
	}
	
}
