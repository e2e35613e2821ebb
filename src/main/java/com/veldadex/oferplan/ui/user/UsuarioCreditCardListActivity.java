/*
 * Lists the user's saved credit cards and offers a button for adding one. loadViews binds the
 * list, its CreditCardAdapter, the empty-state view and the add button. Each populateViews call
 * asks ApiClient.loadCards to refill the list through CreditCardListCallback2. When a screen
 * started with request code 1 returns RESULT_OK, populateViews runs again, so the list reloads
 * after a change.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import unnamed.ApiClient;
import unnamed.CreditCardAdapter;
import unnamed.CreditCardAddClickListener2;
import unnamed.CreditCardListCallback2;
import unnamed.PageTrackingInfo;

public class UsuarioCreditCardListActivity extends OpfAbstractActivity {
	private static final String TAG = UsuarioCreditCardListActivity.class.getSimpleName();

	protected ListView cardListView;
	/**
	 * Public, so the list callback given this activity can fill the adapter. It is null until
	 * loadViews.
	 */
	public CreditCardAdapter cardListController;
	protected TextView emptyView;
	protected Button addButton;

	/**
	 * constructor
	 */
	public UsuarioCreditCardListActivity() {
		super(R.layout.usuario_creditcard_list_activity, "Datos de tarjetas");
	}

	//region //////// launchers
	/**
	 * builds the launch intent
	 */
	public static Intent buildIntent(Context context) {

		// build intent
		Intent intent = new Intent();
		intent.setClassName(context, UsuarioCreditCardListActivity.class.getName());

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

	@Override
	public PageTrackingInfo getViewTrackingInfo() {
		return new PageTrackingInfo("area-privada", "datos-tarjetas", (String)null, (String)null)
			.setName("area-privada.datos-tarjetas");
	}

	@Override
	public void loadViews() {
		super.loadViews();

		this.emptyView = (TextView)findViewById(R.id.creditCardEmptyListTextView);
		this.cardListView = (ListView)findViewById(R.id.creditCardListView);
		// The two boolean flags are passed through to CreditCardAdapter unchanged.
		this.cardListController = new CreditCardAdapter(this.cardListView, true, false);
		// The empty view is shown when the adapter holds no cards.
		this.cardListController.getBaseAdapter().setEmptyView(this.emptyView);

		this.addButton = (Button) findViewById(R.id.creditCardAddButton);
		// The listener receives this activity, so it can start the next screen with this activity
		// as the one that receives the result.
		this.addButton.setOnClickListener(new CreditCardAddClickListener2(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 is handled. Any other code, and any result other than RESULT_OK,
		// leaves the list as it is.
		switch (requestCode) {
			case 1:

				// refresh on success
				if (resultCode == RESULT_OK) {
					// Re-running populateViews repeats the base class populate step and issues a
					// new loadCards request.
					populateViews();
				}

				break;
		}
	}

	@Override
	public void populateViews() {
		super.populateViews();

		// The card list is filled asynchronously by CreditCardListCallback2.
		ApiClient.loadCards(this, new CreditCardListCallback2(this), true);
	}
}
