package com.veldadex.oferplan.ui.refund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.DealSource;
import unnamed.MerchantRefundAdapter;
import unnamed.PageTrackingInfo;
import unnamed.RefundItemClickListener;
import unnamed.RefundListLoadCallback;
import unnamed.RefundListRefreshListener;
import unnamed.ScreenActivity;

/**
 * Manages the list of refunds
 */
public class MerchantRefundListActivity extends OpfAbstractActivity {

	/**
	 * Tag used to identify this class in log output.
	 */
	private static final String TAG = MerchantRefundListActivity.class.getSimpleName();

	/*
	 * Internal state
	 */
	public MerchantRefundAdapter refundListManager;

	/*
	 * Layout references
	 */
	/**
	 * List of refunds
	 */
	protected PullToRefreshListView refundListView;

	/**
	 * Message shown when the list is empty
	 */
	protected TextView emptyListTextView;

	@Override
	public PageTrackingInfo getViewTrackingInfo() {
		return null;
	}

	/*
	 * Activity lifecycle and initialization
	 */

	public MerchantRefundListActivity() {
		super( R.layout.merchant_refund_list_activity );
	}

	/**
	 * Open the refund list activity
	 * 
	 * @param context
	 *            invoking context
	 * @return Intent prepared to open the activity
	 */
	public static Intent createIntent( Context context ) {
		Intent i = new Intent();
		i.setClassName( context, MerchantRefundListActivity.class.getName() );
		return i;
	}

	/**
	 * Open the refund list activity
	 * 
	 * @param activity
	 *            caller
	 * @param requestCode
	 *            result intent code
	 */
	public static void start( Activity activity, int requestCode ) {
		Intent i = MerchantRefundListActivity.createIntent( activity );
		OpfApplication.applySlideLeftTransition( activity );
		activity.startActivityForResult( i, requestCode );
	}

	@Override
	public void loadViews() {
		super.loadViews();

		refundListView = (PullToRefreshListView) findViewById( R.id.refundListView );
		// The adapter wraps the pull-to-refresh list. Its list helper gets the empty-list message.
		refundListManager = new MerchantRefundAdapter( refundListView );

		emptyListTextView = (TextView) findViewById( R.id.refundEmptyListTextView );
		refundListManager.getBaseAdapter().setEmptyView( emptyListTextView );

		// Pulling the list down triggers a refresh through this listener.
		refundListManager.setRefreshListener( new RefundListRefreshListener( this ) );
		refundListManager.setListener( new RefundItemClickListener(this) );
	}

	protected void loadRefunds() {
		// The list helper is reset before each request, and RefundListLoadCallback handles the
		// response.
		refundListManager.getBaseAdapter().resetToDefault();
		ApiClient.loadTransactions( (ScreenActivity) this, (DealSource) null, (ApiCallback) new RefundListLoadCallback( this ) );
	}

	/*
	 * UI interaction
	 */

	@Override
	public void populateViews() {
		super.populateViews();
		// Every call to populateViews starts a new request for the refund list.
		loadRefunds();
	}
}
