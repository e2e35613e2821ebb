/*
 * Shows a pull-to-refresh list of the user's merchant transactions. When the screen is populated,
 * the list adapter is cleared and the transactions are requested from ApiClient with a
 * TransactionListCallback that holds this activity. A TransactionListRefreshListener is attached
 * to the list, and an empty-state text view is shown when the adapter has no rows. Other screens
 * start it through launch, which applies the slide-left transition and returns a result to the
 * caller under its request code.
 */
package com.veldadex.oferplan.ui.transaction;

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
import unnamed.ScreenActivity;
import unnamed.DealSource;
import unnamed.MerchantTransactionAdapter;
import unnamed.PageTrackingInfo;
import unnamed.TransactionListCallback;
import unnamed.TransactionListRefreshListener;

public class MerchantTransactionListActivity
    extends OpfAbstractActivity {
  private static final String TAG = MerchantTransactionListActivity.class.getSimpleName();

  /**
   * Bound in loadViews. It is also handed to the adapter wrapper, which owns its rows and refresh
   * gesture.
   */
  protected PullToRefreshListView transactionListView;
  protected TextView emptyListView;
  /**
   * Public, so the callback and refresh listener that receive this activity can reach the adapter.
   * It stays null until loadViews runs.
   */
  public MerchantTransactionAdapter transactionListController;


  /**
   * constructor
   */
  public MerchantTransactionListActivity() {
    // Only the layout is passed to the base class; unlike the user screens, no title string is
    // given.
    super(R.layout.merchant_transaction_list_activity);
  }

  //region //////// launchers
  /**
   * builds the launch intent
   */
  public static Intent buildIntent(Context context) {

    // build intent
    Intent intent = new Intent();
    // An explicit component by class name, so the intent resolves only to this activity in the
    // caller's own package.
    intent.setClassName(context, MerchantTransactionListActivity.class.getName());

    return intent;
  }

  /**
   * launches activity with result code
   */
  public static void launch(final Activity currentActivity, final int requestCode) {

    // build intent
    final Intent intent = buildIntent(currentActivity);

    // launch animation
    OpfApplication.applySlideLeftTransition(currentActivity);

    // start activity
    currentActivity.startActivityForResult(intent, requestCode);
  }
  //endregion

  //region //////// init data

  protected void loadTransactions() {
    // Clears rows left from an earlier load. Without this, a pull-to-refresh that reuses this
    // method would add a second page of rows on top of the first.
    transactionListController.getBaseAdapter().resetToDefault();
    // A null DealSource is passed, so the request names no particular deal source. The result
    // arrives asynchronously in TransactionListCallback, which gets this activity to fill the
    // list.
    ApiClient.loadTransactions((ScreenActivity) this, (DealSource) null, (ApiCallback) new TransactionListCallback(this));
  }

  //endregion

  //region //////// inflate views

  @Override public PageTrackingInfo getViewTrackingInfo() {
    // Returns no tracking info for this screen, unlike the user-area screens, which each build a
    // PageTrackingInfo.
    return null;
  }

  @Override public void loadViews() {
    super.loadViews();

    this.transactionListView =
        (PullToRefreshListView) findViewById(R.id.transactionListView);
    this.transactionListController =
        new MerchantTransactionAdapter(this.transactionListView);

    this.emptyListView =
        (TextView) findViewById(R.id.transactionEmptyListTextView);
    // Ties the empty text view to the adapter, so it is what shows when the loaded list has no
    // entries.
    this.transactionListController.getBaseAdapter().setEmptyView(this.emptyListView);
    this.transactionListController.setRefreshListener(new TransactionListRefreshListener(this));
  }

  @Override public void populateViews() {
    super.populateViews();
    // Every populate starts a fresh load. Views must already be bound by loadViews, because
    // loadTransactions dereferences transactionListController.
    loadTransactions();
  }

  //endregion
}
