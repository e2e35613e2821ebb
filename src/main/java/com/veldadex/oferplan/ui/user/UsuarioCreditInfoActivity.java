/*
 * Shows the user's credit balance and the list of credit entries. loadViews binds the entry list
 * with its CreditAdapter and a widget handled by CreditLoadViewHolder. It hides the widget, the
 * seek-bar text and the help panel, and puts a click listener on the help panel. populateViews
 * asks ApiClient.loadCredits to deliver data to CreditInfoLoadCallback. The public fields let that
 * callback and the click listener, which both receive this activity, reach the views. buildIntent
 * can add a dialog title and message for the case where the screen follows a completed purchase.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import org.json.JSONException;

import unnamed.ApiClient;
import unnamed.CreditAdapter;
import unnamed.CreditInfoClickListener;
import unnamed.CreditInfoLoadCallback;
import unnamed.CreditLoadViewHolder;
import unnamed.PageTrackingInfo;

public class UsuarioCreditInfoActivity extends OpfAbstractActivity {
	private static final String TAG = UsuarioCreditInfoActivity.class.getSimpleName();

	protected LinearLayout entryListLayout;
	/**
	 * Public view and controller fields are reachable by the callback and listener that receive
	 * this activity. All of them are null until loadViews.
	 */
	public CreditAdapter entryListController;
	public CreditLoadViewHolder widgetController;
	public LinearLayout helpLayout;
	public TextView seekBarContentView;
	public View widgetLayout;

	/**
	 * constructor
	 */
	public UsuarioCreditInfoActivity() {
		super(R.layout.usuario_credit_info_activity);
	}

	//region //////// launchers
	/**
	 * builds the launch intent
	 */
	public static Intent buildIntent(Context context, boolean isfromLogin2) {

		// build intent
		Intent intent = new Intent();
		intent.setClassName(context, UsuarioCreditInfoActivity.class.getName());

		// The dialog extras are added only when the flag is true. Otherwise the intent carries no
		// extras at all.
		if (isfromLogin2) {
			intent.putExtra("dialogTitle", "Enhorabuena");
			intent.putExtra("dialogMessage", "Tu compra se ha realizado con éxito");
		}

		return intent;
	}

	/**
	 * launches activity with result code
	 */
	public static void launch(Activity currentActivity, int requestCode, boolean isfromLogin2) {

		// build intent
		final Intent intent = buildIntent(currentActivity, isfromLogin2);

		// launch animation
		OpfApplication.applySlideLeftTransition(currentActivity);

		// start activity
		currentActivity.startActivityForResult(intent, requestCode);
	}
	//endregion

	//region //////// inflate views

	@Override public PageTrackingInfo getViewTrackingInfo() {
		return new PageTrackingInfo("area-privada", "mis-creditos", null, null).setName("area-privada.mis-creditos");
	}

	@Override public void initVariables(Intent intent) throws JSONException {
		super.initVariables(intent);
	}

	@Override public void loadViews() {
		super.loadViews();

		this.entryListLayout = (LinearLayout) findViewById(R.id.creditEntryListLayout);
		this.entryListController = new CreditAdapter(this.entryListLayout);
		// The list starts empty each time views are loaded.
		this.entryListController.getAdapter().resetToDefault();

		this.widgetLayout = findViewById(R.id.creditWidgetLayout);
		// The widget, the seek-bar text and the help panel all start hidden. Nothing in this class
		// makes them visible again.
		this.widgetLayout.setVisibility(View.GONE);
		this.widgetController = new CreditLoadViewHolder(this.widgetLayout);

		this.seekBarContentView = (TextView) this.findViewById(R.id.creditSeekBarContentTextView);
		this.seekBarContentView.setVisibility(View.GONE);

		this.helpLayout = (LinearLayout) findViewById(R.id.creditHelpRelative);
		this.helpLayout.setVisibility(View.GONE);
		// The listener receives this activity, so it can act on the public fields.
		this.helpLayout.setOnClickListener(new CreditInfoClickListener(this));
	}

	@Override public void populateViews() {
		super.populateViews();

		// Credits load asynchronously after the base populate step. CreditInfoLoadCallback gets
		// this activity to fill the views.
		ApiClient.loadCredits(this, new CreditInfoLoadCallback(this), true);
	}
	//endregion
}
