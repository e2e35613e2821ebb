/*
 * Shows the merchant's sales in a pull-to-refresh expandable list. loadViews binds the views,
 * wraps the inner ExpandableListView in a MerchantSaleListAdapter, attaches the empty-list text
 * view and sets a SaleListRefreshListener; populateViews then starts the first load. loadSales
 * empties the current groups and asks ApiClient to reload deals through a SaleListLoadCallback
 * that holds this activity. The adapter field is assigned only in loadViews, so loadSales and
 * getSaleListController depend on loadViews having run first.
 */
package com.veldadex.oferplan.ui.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import unnamed.ApiClient;
import unnamed.MerchantSaleListAdapter;
import unnamed.MerchantSalesExpandableAdapter;
import unnamed.PageTrackingInfo;
import unnamed.SaleListLoadCallback;
import unnamed.SaleListRefreshListener;

public class MerchantSaleListActivity extends OpfAbstractActivity
{
	private static final String TAG = MerchantSaleListActivity.class.getSimpleName();
	private TextView									emptyListTextView;
	private PullToRefreshExpandableListView						expandableListView;
	private MerchantSalesExpandableAdapter						saleListController;

	/**
	 * Builds an explicit intent from the class name only, with no extras.
	 */
	public static Intent createIntent(Context context)
	{
		Intent i = new Intent();
		i.setClassName( context, MerchantSaleListActivity.class.getName() );
		return i;
	}

	public static void startForResult(Activity context, int requestCode)
	{
		Intent i = createIntent( context );
		context.startActivityForResult( i, requestCode );
	}

	public MerchantSaleListActivity()
	{
		super(R.layout.merchant_sales_list_activity);
	}

	/**
	 * Static accessor that lets code outside the activity reach the adapter; it returns null if
	 * loadViews has not run yet.
	 */
	public static MerchantSalesExpandableAdapter getSaleListController(MerchantSaleListActivity activity)
	{
		return activity.saleListController;
	}

	/**
	 * Returning null means this screen supplies no page tracking info.
	 */
	public PageTrackingInfo getViewTrackingInfo()
	{
		return null;
	}

	public void loadViews()
	{
		super.loadViews();
		emptyListTextView = (TextView) findViewById(R.id.merchantSaleEmptyListTextView);
		expandableListView = (PullToRefreshExpandableListView) findViewById(R.id.merchantSaleListExpandableListView);
		// The adapter drives the inner ExpandableListView taken from the pull-to-refresh wrapper,
		// not the wrapper itself.
		saleListController = new MerchantSaleListAdapter(this, (ExpandableListView) expandableListView.getRefreshableView());
		saleListController.getAdapter().setEmptyView(emptyListTextView);
		saleListController.setListener(new SaleListRefreshListener(this));
	}

	public void populateViews()
	{
		super.populateViews();
		// The first load passes false, so any cached deals are kept and only reloaded.
		loadSales(false);
	}

	public void loadSales(boolean reload)
	{
		// Groups are emptied before the request, so old rows are not left next to the reloaded
		// ones; true additionally clears the deals held by ApiClient first.
		saleListController.getAdapter().resetGroups();
		if (reload) ApiClient.clearDeals(true);
		ApiClient.reloadDeals(this, new SaleListLoadCallback(this));
	}

}
