package com.veldadex.oferplan.ui.pin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import org.json.JSONException;

import unnamed.PageTrackingInfo;
import unnamed.PinChangeFlow;
import unnamed.PinClearClickListener;
import unnamed.PinConfirmClickListener;
import unnamed.PinCreateFlow;
import unnamed.PinDigitClickListener;
import unnamed.PinVerifyFlow;
import unnamed.ItemCallback;
import unnamed.ValueUtils;

/**
 * Manages pin authentication and sub-operations
 */
public class PinActivity extends OpfAbstractActivity {

	/*
	 * Internal state
	 */
	
	private static final String TAG = PinActivity.class.getSimpleName();
	protected String prompt;
	protected String accept;
	protected String dialogTitle;
	protected String dialogMessage;
	
	/**
	 * Holds between 0 and 4 digit characters. addDigit and removeLastDigit enforce the range.
	 */
	public String enteredPin = "";
	
	/*
	 * Layout references
	 */
	
	protected TextView promptTextView;
	/**
	 * One slot per PIN position. The size must match the limit of 4 in addDigit and populateViews.
	 */
	protected TextView[] codeTextViews = new TextView[4];
	
	/**
	 * Index i holds the button for digit i. The listener loop relies on this order.
	 */
	protected Button[] keyButtons = new Button[10];
	protected ImageView deleteImageView;
	protected Button acceptButton;

	/*
	 * Activity lifecycle and initialization
	 */
	
	public PinActivity() {
		super( R.layout.pin_activity );
	}
	
	@Override
	public PageTrackingInfo getViewTrackingInfo() {
		return PageTrackingInfo.fromIntent( getIntent(), "viewTrackingInfo" );
	}

	/**
	 * Launch the prompts to change the pin
	 * 
	 * @param activity
	 *            Activity that will receive the result
	 * @param currentPinRequestCode
	 *            Request for the result for entering the current pin
	 * @param newPinRequestCode
	 *            Request for the result for entering a new pin
	 * @param confirmPinRequestCode
	 *            Request for the result for confirming the new pin
	 * @param callback
	 *            Callback invoked with the result pin when ready
	 * @return the started flow
	 */
	public static PinChangeFlow showTwoMessagePin( Activity activity, int currentPinRequestCode,
			int newPinRequestCode, int confirmPinRequestCode,
			ItemCallback<String> callback ) {
		// Each launcher builds its flow, opens the flow's first prompt, and returns the flow.
		PinChangeFlow pinFlow = new PinChangeFlow( activity, currentPinRequestCode, newPinRequestCode, confirmPinRequestCode, callback );
		pinFlow.showCurrentPinPrompt();
		return pinFlow;
	}
	
	/**
	 * Launch the prompt to verify a PIN code
	 * 
	 * @param activity
	 *            Activity that will receive the result
	 * @param requestCode
	 *            Request for the result
	 * @param callback
	 *            Callback invoked with the result pin when ready
	 */
	public static PinVerifyFlow showPinPrompt( Activity activity, int requestCode, ItemCallback<String> callback ) {
		PinVerifyFlow pinFlow = new PinVerifyFlow( activity, requestCode, callback );
		pinFlow.showPinVerifyPrompt();
		return pinFlow;
	}
	
	/**
	 * Launch the prompt to set a new pin
	 * 
	 * @param activity
	 *            Activity that will receive the result
	 * @param newPinRequestCode
	 *            Request for the result for entering a pin
	 * @param confirmPinRequestCode
	 *            Request for the result for confirming a pin
	 * @param callback
	 *            Callback invoked with the result pin when ready
	 */
	public static PinCreateFlow showPinCode( Activity activity, int newPinRequestCode, int confirmPinRequestCode, ItemCallback<String> callback ) {
		PinCreateFlow pinFlow = new PinCreateFlow( activity, newPinRequestCode, confirmPinRequestCode, callback );
		pinFlow.showPinSetupPrompt();
		return pinFlow;
	}
	
	/**
	 * Open the PIN activity
	 * 
	 * @param context
	 *            Invoking activity or context
	 * @param prompt
	 *            prompt text at the top
	 * @param accept
	 *            primary action text
	 * @param dialogTitle
	 *            dialog title
	 * @param dialogMessage
	 *            dialog message
	 * @return Intent ready to open the PIN activity
	 */
	public static Intent createIntent( Context context, String prompt, String accept, String dialogTitle,
			String dialogMessage, PageTrackingInfo trackingInfo ) {
		Intent i = new Intent();
		i.setClassName( context, PinActivity.class.getName() );
		i.putExtra( "prompt", prompt );
		i.putExtra( "accept", accept );
		i.putExtra( "dialogTitle", dialogTitle );
		i.putExtra( "dialogMessage", dialogMessage );
		PageTrackingInfo.putInIntent(i, "viewTrackingInfo", trackingInfo);

		return i;
	}

	@Override
	public void initVariables( Intent intent ) throws JSONException {
		super.initVariables( intent );

		// Pin prompt text
		prompt = getIntent().getStringExtra( "prompt" );
		// Pin accept button text
		accept = getIntent().getStringExtra( "accept" );
		// Dialog title (optional)
		dialogTitle = getIntent().getStringExtra( "dialogTitle" );
		// Dialog message (optional)
		dialogMessage = getIntent().getStringExtra( "dialogMessage" );
	}

	@Override
	public void loadViews() {
		super.loadViews();

		promptTextView = (TextView) findViewById( R.id.pinPromptTextView );
		promptTextView.setText( prompt );

		codeTextViews[0] = (TextView) findViewById( R.id.pinCodeTextView0 );
		codeTextViews[1] = (TextView) findViewById( R.id.pinCodeTextView1 );
		codeTextViews[2] = (TextView) findViewById( R.id.pinCodeTextView2 );
		codeTextViews[3] = (TextView) findViewById( R.id.pinCodeTextView3 );

		keyButtons[0] = (Button) findViewById( R.id.pinKeyButton0 );
		keyButtons[1] = (Button) findViewById( R.id.pinKeyButton1 );
		keyButtons[2] = (Button) findViewById( R.id.pinKeyButton2 );
		keyButtons[3] = (Button) findViewById( R.id.pinKeyButton3 );
		keyButtons[4] = (Button) findViewById( R.id.pinKeyButton4 );
		keyButtons[5] = (Button) findViewById( R.id.pinKeyButton5 );
		keyButtons[6] = (Button) findViewById( R.id.pinKeyButton6 );
		keyButtons[7] = (Button) findViewById( R.id.pinKeyButton7 );
		keyButtons[8] = (Button) findViewById( R.id.pinKeyButton8 );
		keyButtons[9] = (Button) findViewById( R.id.pinKeyButton9 );

		for( int i = 0; i <= 9; i++ ) {
			// (char) ('0' + i) gives the digit character. For example, i = 7 gives '7'.
			keyButtons[i].setOnClickListener( new PinDigitClickListener( this, (char) ('0' + i) ) );
		}
		deleteImageView = (ImageView) findViewById( R.id.pinDeleteImageView );
		deleteImageView.setOnClickListener( new PinClearClickListener( this ) );
		acceptButton = (Button) findViewById( R.id.pinAcceptButton );
		acceptButton.setText( accept );
		acceptButton.setOnClickListener( new PinConfirmClickListener( this ) );

		// The alert appears only when a message is given. The title may be null.
		if( !ValueUtils.isEmptyString( dialogMessage ) ) {
			getAlertDialogHelper().showAlert( dialogTitle, dialogMessage );
		}

	}

	public static void start( Activity activity, int requestCode, String prompt, String accept, PageTrackingInfo trackingInfo ) {
		// This overload passes no dialog title or message, so no alert is shown.
		Intent i = PinActivity.createIntent( activity, prompt, accept, null, null, trackingInfo );
		OpfApplication.applySlideLeftTransition( activity );
		activity.startActivityForResult( i, requestCode );
	}
	
	/**
	 * Open the pin entry showing a dialog first
	 * 
	 * @param activity
	 *            Invoking activity
	 * @param requestCode
	 *            Request for the returned PIN
	 * @param prompt
	 *            Prompt at the top of screen
	 * @param accept
	 *            Text for the accept button
	 * @param dialogTitle
	 *            Dialog title
	 * @param dialogMessage
	 *            Dialog message
	 */
	public static void start( Activity activity, int requestCode, String prompt, String accept, String dialogTitle,
			String dialogMessage, PageTrackingInfo trackingInfo ) {
		Intent i = PinActivity.createIntent( activity, prompt, accept, dialogTitle, dialogMessage, trackingInfo );
		OpfApplication.applySlideLeftTransition( activity );
		activity.startActivityForResult( i, requestCode );
	}

	/*
	 * UI interaction
	 */
	
	public static void deleteDigit( PinActivity activity ) {
		activity.removeLastDigit();
	}
	
	public static void appendDigit( PinActivity activity, char theDigit ) {
		activity.addDigit( theDigit );
	}
	
	private void removeLastDigit() {
		// Deleting from an empty PIN changes nothing, but the views are still refreshed.
		if ( enteredPin.length() > 0 ) {
			enteredPin = enteredPin.substring( 0, enteredPin.length() - 1 );
		}
		populateViews();
	}
	
	private void addDigit( char theDigit ) {
		// Digits after the fourth are ignored.
		if( enteredPin.length() < 4 ) {
			enteredPin += theDigit;
		}
		populateViews();
	}

	@Override
	public void populateViews() {
		super.populateViews();

		for( int i = 0; i <= 3; i++ ) {
			// Entered digits are masked. For example, "12" shows as "*", "*", "-", "-".
			codeTextViews[i].setText( (i < enteredPin.length()) ? "*" : "-" );
		}

		// Accept works only when exactly 4 digits have been entered.
		acceptButton.setEnabled( enteredPin.length() == 4 );
	}

}
