/*
 * Runs a deal text search: a search bar drives the queries, and the results go into a
 * pull-to-refresh list that shows a text label when empty. The search bar listener, the refresh
 * listener and the search callback are separate classes. They reach this activity through the
 * static accessors to read the list controller and the empty label, store the query, replace the
 * tracking info and rerun the search. Each rerun reports the page view first and then sends a
 * search, but only when isEmptyString is false for the stored query.
 */
package com.veldadex.oferplan.ui.deal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import unnamed.ApiClient;
import unnamed.PullToRefreshListController;
import unnamed.DealSearchCallback;
import unnamed.DealSearchItemClickListener;
import unnamed.DealSearchListener;
import unnamed.DealSearchRefreshListener;
import unnamed.SearchBar;
import unnamed.PageTrackingInfo;
import unnamed.ValueUtils;

public class UsuarioDealSearchActivity extends OpfAbstractActivity {
	
	private static final String TAG = UsuarioDealSearchActivity.class.getSimpleName();
	
	private PageTrackingInfo viewTrackingInfo = null;
	
	private PullToRefreshListView listView;
	private PullToRefreshListController adapter;
	private TextView emptyListTextView;
	private SearchBar searchBar;
	private View searchBarLayout;
	

	/**
	 * Reports the new tracking info immediately, so any caller that replaces it also triggers a
	 * page-view report.
	 */
	private void setViewTrackingInfo(PageTrackingInfo info) {
		this.viewTrackingInfo = info;
		OpfAbstractActivity.sendViewTrackingInfo(getViewTrackingInfo());
	}
		
	private String query = "";
	
	protected void search(String query) {
		if (!ValueUtils.isEmptyString(query)) {
			ApiClient.searchDeals(this, query, new DealSearchCallback(this));
		}
	}
	
	private void trackAndSearch() {
		OpfAbstractActivity.sendViewTrackingInfo(getViewTrackingInfo());
		search(query);
	}
	
	public static PullToRefreshListController getListController(UsuarioDealSearchActivity activity) {
		return activity.adapter;
	}
	
	public static TextView getEmptyListTextView(UsuarioDealSearchActivity activity) {
		return activity.emptyListTextView;
	}
	
	public static void setSearchText(UsuarioDealSearchActivity activity, String query) {
		activity.query = query;
	}
	
	public static void setTrackingInfo(UsuarioDealSearchActivity activity, PageTrackingInfo info) {
		activity.setViewTrackingInfo(info);
	}
	
	public static void reloadDeals(UsuarioDealSearchActivity activity) {
		activity.trackAndSearch();
	}
	
	public UsuarioDealSearchActivity() {
		super(R.layout.usuario_deal_search_activity);
	}
	
	public static Intent createIntent(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, UsuarioDealSearchActivity.class.getName());
		
		return intent;
	}
	
	public static void launchForResult(Activity activity, int requestCode) {
		Intent intent = createIntent(activity);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Built on first use and reused until setTrackingInfo replaces it.
	 */
	@Override
	public PageTrackingInfo getViewTrackingInfo() {
		if (viewTrackingInfo == null) {
			viewTrackingInfo = new PageTrackingInfo("ofertas-del-dia", "buscador", null, "buscador").setName("buscador.buscador");
		}
		
		return viewTrackingInfo;
	}
	
	@Override
	public void loadViews() {
		super.loadViews();
		
		searchBarLayout = findViewById(R.id.opfSearchBarLayout);
		searchBar = new SearchBar(searchBarLayout);
		searchBar.setListener(new DealSearchListener(this));
		// Focusing the edit text together with SOFT_INPUT_STATE_VISIBLE below opens the keyboard
		// when the screen appears.
		searchBar.getEditText().requestFocus();
		
		emptyListTextView = (TextView) findViewById(R.id.searchDealEmptyListTextView);
		
		listView = (PullToRefreshListView) findViewById(R.id.searchDealListView);
		// The DealSearchItemClickListener acts as the list controller, and its adapter shows
		// emptyListTextView when it has no rows.
		adapter = new DealSearchItemClickListener(this, listView);
		adapter.getBaseAdapter().setEmptyView(emptyListTextView);
		adapter.setRefreshListener(new DealSearchRefreshListener(this));
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode) {
		// Request code 6 with a showCredits action passes the result on to this screen's caller
		// and closes it.
		case 6:
			if (resultCode == Activity.RESULT_OK && "showCredits".equals(data.getAction())) {
				setResult(Activity.RESULT_OK, data);
				finish();
			}
			break;
		}
	}
	
	@Override
	public void populateViews() {
		super.populateViews();
	}
	
}
