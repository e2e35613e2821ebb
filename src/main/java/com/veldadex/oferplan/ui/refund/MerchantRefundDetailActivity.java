/*
 * Shows the details of one refund voucher. createIntent stores the Voucher as a Serializable
 * extra. initVariables reads it back and asks for the action bar to be hidden. loadViews binds the
 * views, clears their texts and attaches the exit and QR button listeners. populateViews then
 * fills the texts from the voucher, but only when one was received.
 */
package com.veldadex.oferplan.ui.refund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import org.json.JSONException;

import unnamed.FinishOnClickListener;
import unnamed.FormFieldBuilder;
import unnamed.LoadRefundsClickListener;
import unnamed.PageTrackingInfo;
import unnamed.Voucher;

/**
 * Contains the logic and UI for a refund
 */
public class MerchantRefundDetailActivity extends OpfAbstractActivity {

	private static final String TAG = MerchantRefundDetailActivity.class.getSimpleName();

	/*
	 * Internal state
	 */

	protected Voucher transaction = null;

	/*
	 * Layout references
	 */
	protected ImageView exitImageView;
	protected TextView typeTextView;
	protected TextView detailTitleTextView;
	protected TextView dateTextView;
	protected TextView priceTextView;
	protected TextView cardTextView;
	protected Button qrButton;

	@Override
	public PageTrackingInfo getViewTrackingInfo() {
		return null;
	}

	/*
	 * Activity lifecycle and initialization
	 */

	public MerchantRefundDetailActivity() {
		super( R.layout.merchant_refund_detail_activity );
	}

	/**
	 * Open the refund detail activity
	 * 
	 * @param context
	 *            invoking context
	 * @param transaction
	 *            Refund being viewed
	 * @return Intent prepared to open the activity
	 */
	public static Intent createIntent( Context context, Voucher transaction ) {
		Intent i = new Intent();
		i.setClassName( context, MerchantRefundDetailActivity.class.getName() );
		// The key must match the one read in initVariables; the voucher travels serialized inside
		// the intent rather than as a live reference.
		i.putExtra( "transactionSerializable", transaction );
		return i;
	}

	/**
	 * Open the refund detail activity
	 * 
	 * @param activity
	 *            caller
	 * @param requestCode
	 *            result intent code
	 * @param transaction
	 *            Refund being viewed
	 */
	public static void start( Activity activity, int requestCode, Voucher transaction ) {
		Intent i = createIntent( activity, transaction );
		// The transition is applied before the activity starts, so that it is used for this
		// launch.
		OpfApplication.applySlideLeftTransition( activity );
		activity.startActivityForResult( i, requestCode );
	}

	/*
	 * Instance creation
	 */

	@Override
	public void initVariables( android.content.Intent intent ) throws JSONException {
		super.initVariables( intent );

		// A null intent leaves transaction null, and populateViews then keeps every text blank.
		if( intent != null ) {
			transaction = (Voucher) intent.getSerializableExtra( "transactionSerializable" );
		}

		// Set during initialization so the inherited hideActionBar flag is already in place when
		// the layout is handled.
		hideActionBar = true;
	};

	@Override
	public void loadViews() {
		super.loadViews();

		exitImageView = (ImageView) findViewById( R.id.refundDetailExitImageView );
		exitImageView.setOnClickListener( new FinishOnClickListener( this ) );
		typeTextView = (TextView) findViewById( R.id.refundDetailTypeTextView );
		// Each text is cleared first, so no layout placeholder text shows when there is no
		// voucher.
		typeTextView.setText( "" );
		detailTitleTextView = (TextView) findViewById( R.id.refundDetailTitleTextView );
		detailTitleTextView.setText( "" );
		dateTextView = (TextView) findViewById( R.id.refundDetailDateTextView );
		dateTextView.setText( "" );
		priceTextView = (TextView) findViewById( R.id.refundDetailPriceTextView );
		priceTextView.setText( "" );
		cardTextView = (TextView) findViewById( R.id.refundDetailCardTextView );
		cardTextView.setText( "" );
		qrButton = (Button) findViewById( R.id.generateQrButton );
		qrButton.setOnClickListener( new LoadRefundsClickListener( this ) );

	}

	/*
	 * UI interaction
	 */

	@Override
	public void populateViews() {
		super.populateViews();

		if( transaction != null ) {
			// Both the type and the title show the voucher reference.
			typeTextView.setText( transaction.getReference() );
			detailTitleTextView.setText( transaction.getReference() );
			dateTextView.setText( FormFieldBuilder.formatDateTime( transaction.getCreated() ) );
			// The euro sign is appended directly after the amount, so an amount that renders as
			// 12.50 becomes "12.50€". Html.fromHtml also interprets any markup in the amount text.
			priceTextView.setText( Html.fromHtml( String.format( "%s%s", transaction.getAmount(), "\u20ac" ) ) );
			cardTextView.setText( transaction.getNote() );
		}
	}
}
