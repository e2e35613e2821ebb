package com.veldadex.oferplan.ui.order;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.LocalDate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Deal;
import unnamed.OptionListAdapter;
import unnamed.OptionListItemBinder;
import unnamed.PageTrackingInfo;
import unnamed.PurchaseDetail;
import unnamed.PurchaseOption;

/**
 * Activity where the purchase correct options are displayed
 */
public class OrderOptionListActivity extends OpfAbstractActivity {

	/**
	 * Tag used to identify this class in log output.
	 */
	private static final String TAG = OrderOptionListActivity.class.getSimpleName();

	/*
	 * Internal state
	 */

	/**
	 * Order being purchased
	 */
	private PurchaseDetail	orderDetail;
	private Deal			dealDetail;
	private LocalDate	availableDate;
	private List<PurchaseOption> options;

	/*
	 * Layout references
	 */
	private View			dealTitleLayout;
	private TextView		dealTitleTextView;
	private TextView		dealDateTextView;
	private ListView		optionListView;
	private OptionListAdapter listController;

	@Override
	public PageTrackingInfo getViewTrackingInfo() {
		// Fixed tracking info for the purchase option selection page, named "compra.opciones".
		return new PageTrackingInfo( "compra", null, "seleccionar-item", null ).setName( "compra.opciones" );
	}

	/*
	 * Activity lifecycle and initialization
	 */

	public OrderOptionListActivity() {
		super( R.layout.order_option_list_activity );
	}

	/**
	 * Open the activity to purchase
	 * 
	 * @param context
	 *            invoking context
	 * @param orderDetail
	 *            Order for which options will be displayed
	 * @param dealDetail
	 *            Deal that the order is for
	 * @param availableDate
	 *            Fecha disponible
	 * @return Intent prepared to open the activity
	 */
	public static Intent createIntent( Context context, PurchaseDetail orderDetail, Deal dealDetail, LocalDate availableDate ) {
		Intent i = new Intent();
		i.setClassName( context, OrderOptionListActivity.class.getName() );
		// The order and the deal are sent as JSON strings and rebuilt from JSON in initVariables.
		i.putExtra( "orderDetailJsonObject", orderDetail.toJson().toString() );
		i.putExtra( "dealDetailJsonObject", dealDetail.getDetailJson().toString() );
		// A missing date is sent as 0, and initVariables reads 0 back as "no date". A real date at
		// Unix second 0 would therefore arrive as null.
		i.putExtra( "availableDate", (availableDate == null) ? 0L : OpfApplication.toUnixSeconds( availableDate ));
		return i;
	}

	/**
	 * Open the activity to purchase
	 * 
	 * @param activity
	 *            caller
	 * @param requestCode
	 *            result intent code
	 * @param orderDetail
	 *            Order for which options will be displayed
	 * @param dealDetail
	 *            Deal that the order is for
	 * @param availableDate
	 *            Fecha disponible
	 */
	public static void start( Activity activity, int requestCode, PurchaseDetail orderDetail, Deal dealDetail,
			LocalDate availableDate ) {
		Intent i = OrderOptionListActivity.createIntent( activity, orderDetail, dealDetail, availableDate );
		OpfApplication.applySlideLeftTransition( activity );
		activity.startActivityForResult( i, requestCode );
	}

	
	@Override
	public void initVariables( Intent intent ) throws JSONException {
		super.initVariables( intent );

		/*
		 * Internal state ...
		 * - serialized order detail
		 * - from the JSON representation
		 */
		orderDetail = new PurchaseDetail();
		String orderDetailUrl = intent.getStringExtra( "orderDetailJsonObject" );
		orderDetail.fromJson( new JSONObject( orderDetailUrl ) );

		dealDetail = new Deal();
		String dealDetailJson = intent.getStringExtra( "dealDetailJsonObject" );
		dealDetail.parseDetail( new JSONObject( dealDetailJson ) );
		// The cart and summary come from the order's deal info, so the order JSON must be parsed
		// before these two calls.
		dealDetail.parseCart( orderDetail.getDealInfo().getCartJson() );
		dealDetail.setOptions( orderDetail.getDealInfo().getOptionsJson() );
		
		long availableDateInt = intent.getLongExtra( "availableDate", 0 );
		
		if( availableDateInt == 0 ) {
			availableDate = null;
			// Without a date, every option of the deal is listed. With a date, only the options
			// for that date are listed.
			options = dealDetail.getOptions();	
		}
		else {
			// Turns the Unix seconds from the intent back into a date with toCetDateTime.
			availableDate = OpfApplication.toCetDateTime( availableDateInt, true );
			options = dealDetail.findOptionsByDate( availableDate );
		}
	}

	@Override
	public void loadViews() {
		super.loadViews();
		dealTitleLayout = (View) findViewById( R.id.optionDealTitleLayout );
		dealTitleTextView = (TextView) findViewById( R.id.optionDealTitleTextView );
		// The title is blank and the date hidden until populateViews fills them.
		dealTitleTextView.setText( "" );
		dealDateTextView = (TextView) findViewById( R.id.optionDealFechaTextView );
		dealDateTextView.setVisibility( View.GONE );
		optionListView = (ListView) findViewById( R.id.optionListView );

		// Set deal detail as the header
		ViewGroup parent = (ViewGroup) dealTitleLayout.getParent();
		// A view can have only one parent, so the title layout is detached from the layout before
		// it becomes the list header.
		parent.removeView( dealTitleLayout );
		// List headers need AbsListView.LayoutParams, so the existing params are wrapped.
		dealTitleLayout.setLayoutParams( new AbsListView.LayoutParams( dealTitleLayout.getLayoutParams() ) );
		optionListView.addHeaderView( dealTitleLayout );
		optionListView.setClickable( false );

		listController = new OptionListItemBinder( this, optionListView );
	}
	
	/**
	 * Static accessors give helper classes outside the activity access to the order and deal.
	 */
	public static PurchaseDetail getOrderDetail( OrderOptionListActivity activity ) {
		return activity.orderDetail;
	}
	
	public static Deal getDealDetail( OrderOptionListActivity activity ) {
		return activity.dealDetail;
	}

	/*
	 * Callbacks
	 */

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		switch( requestCode ) {
			// Pass a successful result back to the caller
			case 1:
				// Only a successful result for request 1 is passed back, and then this screen
				// closes. Any other result keeps the user here.
				if( resultCode == Activity.RESULT_OK ) {
					setResult( Activity.RESULT_OK, data );
					finish();
				}
				break;
		}
	}

	/**
	 * Fill dynamic elements inside the layout
	 */
	@Override
	public void populateViews() {
		super.populateViews();
		if( availableDate == null ) {
			dealDateTextView.setVisibility( View.GONE );
		}
		else {
			dealDateTextView.setVisibility( View.VISIBLE );
			// The slash stands in for " de ". For example, day 5 of March formats as "5/marzo" and
			// is shown as "5 de marzo".
			DateTimeFormatter formatter = DateTimeFormat.forPattern( "d/MMMM" ).withLocale( new Locale( "es", "ES" ) );
			dealDateTextView.setText( formatter.print( availableDate ).replace( "/" , " de " ) );
		}
		dealTitleTextView.setText( dealDetail.getTitle() );
		// Load the adapter
		listController.getBaseAdapter().setItems( options );

	}

}
