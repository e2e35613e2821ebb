/*
 * Fragment-capable counterpart of OpfAbstractActivity, with the same fields, constructors,
 * initVariables and loadViews. Each lifecycle override calls super and then OpfAbstractActivity's
 * static hook for this screen. That gives it the same create sequence, resume tracking and
 * kill/home result handling. Unlike the other base class, onCreate is final here, so subclasses
 * set up screens only through the ScreenActivity hooks.
 */
package com.veldadex.oferplan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.comscore.instrumentation.InstrumentedFragmentActivity;
import com.veldadex.oferplan.heraldo.R;

import org.json.JSONException;

import unnamed.ActionBarHelper;
import unnamed.AlertDialogHelper;
import unnamed.CenteredDialogHelper;
import unnamed.ProgressDialog;
import unnamed.ProgressDialogHelper;
import unnamed.ScreenActivity;
import unnamed.ValueUtils;

public abstract class OpfFragmentAbstractActivity extends InstrumentedFragmentActivity implements ScreenActivity {
	
	private static final String LOG_TAG = OpfFragmentAbstractActivity.class.getSimpleName();
	
	/**
	 * Constructor default, replaced by a non-empty "title" extra.
	 */
	protected String title = null;
	/**
	 * Set from the "hideActionBar" extra and read by loadViews.
	 */
	protected boolean hideActionBar = false;
	
	private int layoutResId;
	private TextView titleTextView;
	protected AlertDialogHelper alertDialogHelper;
	protected ProgressDialogHelper progressDialogHelper;
	private View actionBarLayout;
	private ActionBarHelper actionBarLayoutHandler;
	
	/**
	 * Helpers are built at construction so onInit can show alerts even when initVariables fails.
	 */
	public OpfFragmentAbstractActivity(final int layoutResId) {
		this.layoutResId = layoutResId;

		alertDialogHelper = new CenteredDialogHelper(this);
		progressDialogHelper = new ProgressDialog(this);
	}
	
	protected OpfFragmentAbstractActivity(final int layoutResId, final String title) {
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
	
	@Override
	public ProgressDialogHelper getProgressDialogHelper() {
		return progressDialogHelper;
	}
	
	/**
	 * A missing or empty "title" extra keeps the constructor title, and hideActionBar falls back
	 * to false when its extra is absent.
	 */
	@Override
	public void initVariables(final Intent intent) throws JSONException {
		String extraTitle = intent.getStringExtra("title");
		if(!ValueUtils.isEmptyString(extraTitle)) {
			this.title = extraTitle;
		}
		hideActionBar = intent.getBooleanExtra("hideActionBar", false);
	}

	@Override
	public void loadViews() {
		// A layout id of zero or less skips setContentView, and the lookups below then search
		// whatever content is already set.
		if(layoutResId > 0) {
			setContentView(layoutResId);
		}
		actionBarLayout = findViewById(R.id.opfActionBarLayout);
		if(actionBarLayout != null) {
			actionBarLayoutHandler = new ActionBarHelper(this, actionBarLayout);
			actionBarLayoutHandler.showBackButton();
			// Depends on initVariables having already read hideActionBar, which the create
			// sequence guarantees.
			actionBarLayout.setVisibility(hideActionBar?View.GONE:View.VISIBLE);
		}
		titleTextView = (TextView) findViewById(android.R.id.title);
		if(titleTextView != null && !ValueUtils.isEmptyString(title)) {
			titleTextView.setText(title);
		}
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Shared handler, so kill and home results act the same as in OpfAbstractActivity.
		OpfAbstractActivity.onActivityResult(this, requestCode, resultCode, intent);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		OpfAbstractActivity.onBackPressed(this);
	}
	
	@Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpfAbstractActivity.onCreate(this, savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		OpfAbstractActivity.onDestroy(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		OpfAbstractActivity.onPause(this);
	}
	
	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		OpfAbstractActivity.onRestoreInstanceState(this, savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sends this screen's tracking info on every resume.
		OpfAbstractActivity.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		OpfAbstractActivity.onSaveInstanceState(this, outState);
	}
	
	@Override
	protected final void onStart() {
		super.onStart();
		OpfAbstractActivity.onStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		OpfAbstractActivity.onStop(this);
	}

	@Override
	public void populateViews() {
		// Vacio
	}
	
	
	
}
