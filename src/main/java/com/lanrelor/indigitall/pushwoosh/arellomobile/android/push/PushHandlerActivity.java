/*
 * Each incoming intent goes to a PushRegistration built with this activity, which then finishes,
 * both on creation and on every new intent sent to a running instance.
 */
package com.lanrelor.indigitall.pushwoosh.arellomobile.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.PushRegistration;

/**
 * Handle de alerta
 * 
 */
public class PushHandlerActivity extends Activity
{
	private PushRegistration pushHandler;
	
	private void handlePush()
	{
		pushHandler.handle(this);
		finish();
	}

    /**
	* @param savedInstanceState
	*/
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		pushHandler = new PushRegistration(this);
		handlePush();
	}

	/**
	* @param intent
	*/
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Must come before handlePush so that getIntent returns the new intent, not the one that
		// first launched the activity.
		setIntent(intent);
		handlePush();
	}

}
