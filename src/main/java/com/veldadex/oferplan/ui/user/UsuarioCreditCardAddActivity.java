/*
 * Hosts a web page where the user enters a new credit card, then turns the card data sent back by
 * that page into an activity result. launchCardAdd first fetches a token through ApiClient;
 * CreditCardAddLauncher then starts this screen with a URL built by buildCardAddIntent. The page
 * calls the JavaScript method oferplanCard, which posts the JSON to the main thread, repairs its
 * nesting and parses it into a CreditCard. An error either closes the screen or shows an alert. On
 * success, the card is returned to the caller, and it is first sent to ApiClient.addCard when the
 * page asked for it to be saved.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Keep;
import android.webkit.JavascriptInterface;

import com.veldadex.oferplan.webview.OpfWebView;
import com.veldadex.oferplan.webview.OpfWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ScreenActivity;
import unnamed.ApiClient;
import unnamed.ApiException;
import unnamed.CreditCard;
import unnamed.ClassBinder;
import unnamed.CreditCardAddLauncher;
import unnamed.CreditCardAddRunnable;
import unnamed.CreditCardSavedCallback;
import unnamed.Logger2;
import unnamed.ParsedResponse;
import unnamed.PostUrlLogger;
import unnamed.PageTrackingInfo;

public class UsuarioCreditCardAddActivity extends OpfWebViewActivity {
	private static final String TAG = UsuarioCreditCardAddActivity.class.getSimpleName();


	//region //////// launchers
	/**
	 * builds the launch intent
	 */
	public static Intent buildCardAddIntent(
			Context context,
			String navigationUrl,
            boolean autoSave,
            PageTrackingInfo trackingInfo) {
		// url builder
		navigationUrl = navigationUrl+"?appType=Android";
		if (autoSave) {
			navigationUrl += "&autoSave=true";
		}

		// build intent
		Intent intent = createIntent(UsuarioCreditCardAddActivity.class.getName(), context, "Añade nueva tarjeta", navigationUrl, false, null, null, trackingInfo);
		// The flag is kept in the intent as well as in the URL, so it can be read without parsing
		// the query.
		intent.putExtra("autoSave", autoSave);

		return intent;
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * launches activity
	 */
	public static void launchCardAdd(Activity currentActivity, int requestCode, boolean autoSave, PageTrackingInfo trackingInfo) {

		// The screen is not opened directly. A token is fetched first, and CreditCardAddLauncher
		// receives every launch argument so it can start the screen once the token arrives.
		ApiClient.fetchToken((ScreenActivity) currentActivity, new CreditCardAddLauncher(currentActivity, autoSave, trackingInfo, requestCode));
	}

	/**
	 * WebView calls JavaScript-interface methods on a background thread. The work is therefore
	 * posted to the main looper before it touches views or finishes the activity.
	 */
	@JavascriptInterface
	@Keep
	public void oferplanCard(final String creditCardJsonString) {
		Logger2.i(TAG, "@JavascriptInterface::oferplanCard");
		Logger2.d2(TAG, "oferplanCard(...)");

		Handler refresh = new Handler(getMainLooper());
		refresh.post(new CreditCardAddRunnable(this, creditCardJsonString));
	}

	/**
	 * A static entry point into the private processCardJson, for the runnable posted from
	 * oferplanCard.
	 */
	public static void forwardCardJson(UsuarioCreditCardAddActivity currentActivity, String creditCardJsonString) {
		currentActivity.processCardJson(creditCardJsonString);
	}

	private void processCardJson(String creditCardJsonString) {
		// encapsulates object correctly
		creditCardJsonString = creditCardJsonString.replace("\":\"{", "\":{").replace("}\"}", "}}").replace("\\\"", "\"");
		try {
			JSONObject creditCardJson = new JSONObject(creditCardJsonString);
			CreditCard card = new CreditCard();
			// The parser fills card in place from the JSON, and process must run before its
			// success flag is read.
			ParsedResponse<CreditCard> creditCardJsonParser = new ParsedResponse<>(card, creditCardJson, ClassBinder.of(CreditCard.class));
			creditCardJsonParser.process();

			if (!creditCardJsonParser.isSuccessful()) {
				// If the parser reports no error object, nothing happens and the page stays open.
				ApiException error = creditCardJsonParser.findItem(false);
				if (error != null) {
					// A negative error code makes the screen behave as if Back were pressed. Any
					// code of zero or more shows the error description in an alert, and the page
					// stays open so the user can retry.
					if (error.getErrorCode() < 0) {
						UsuarioCreditCardAddActivity.this.onBackPressed();
					} else {
						alertDialogHelper.showAlert("Datos de tarjeta", error.getErrorDescription());
					}
				}
			} else {
				boolean saveCard = card.isSaveCard();
				// The page's save request is read first and then cleared, so the JSON returned to
				// the caller always carries saveCard false.
				card.setSaveCard(false);
				Intent backIntent = new Intent();
				backIntent.putExtra("creditCardJsonObject", card.toJson().toString());
				// The result is set before either branch. The caller therefore receives RESULT_OK
				// with the card whether the activity finishes here or after addCard completes.
				setResult(Activity.RESULT_OK, backIntent);
				// When the page asked to save, finishing is left to CreditCardSavedCallback.
				// Otherwise the activity closes at once.
				if (saveCard) {
					ApiClient.addCard(this, card, new CreditCardSavedCallback(this));
				} else {
					finish();
				}
			}

		} catch (Exception e) {
			Logger2.e2(TAG, "processOferplanCard", e);
		}
	}
	//endregion


	/**
	 * constructor
	 */
	public UsuarioCreditCardAddActivity() {
		super();
		// Zoom is switched off for the web view before the base class sets it up.
		zoomEnabled = false;
	}

	//region //////// inflate views

	@Override
	public PageTrackingInfo getViewTrackingInfo() {
		// Built once and cached in the inherited field. A value already set there, for example one
		// taken from the launch intent, is kept as it is.
		if (viewTrackingInfo == null) {
			viewTrackingInfo = new PageTrackingInfo("area-privada", "datos-tarjeta", (String)null, (String)null)
				.setName("area-privada.datos-tarjeta");
		}

		return viewTrackingInfo;
	}

	@Override
	public void initVariables(Intent intent) throws JSONException {
		super.initVariables(intent);
	}

	@Override
	public void loadViews() {
		super.loadViews();

		OpfWebView opfWebView = getWebViewOpfWebView();
		if (opfWebView != null) {
			// Attaches a logger to the web view's post-URL callback. This only happens when the
			// base class actually created an OpfWebView.
			opfWebView.setOnPostUrlCallback(new PostUrlLogger(this));
		}
	}

	@Override
	public void populateViews() {
		Intent intent = getIntent();

		super.populateViews();
	}

//endregion
}
