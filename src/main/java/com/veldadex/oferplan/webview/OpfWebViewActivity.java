/*
 * Shows a web page inside an activity. The static helpers pack the title, url, cookies, user agent
 * and tracking info into intent extras, while mailto, sms and tel urls get a plain ACTION_VIEW
 * intent for another app instead. loadViews configures the WebView and exposes this activity to
 * page scripts as "opfWebView". populateViews then reads the extras, prefixes the user agent and
 * calls load, which sets the cookies and loads the page, so loadViews must have set webView first.
 * A page script can end the activity through close, which returns a result code to the caller.
 */
package com.veldadex.oferplan.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.PageTrackingInfo;
import unnamed.OpfWebViewClient;
import unnamed.WebViewDialogChromeClient;
import unnamed.Logger2;
import unnamed.ValueUtils;

public class OpfWebViewActivity extends OpfAbstractActivity {
	public static final String logTag = OpfWebViewActivity.class.getSimpleName();

	// region members
	private WebView webView;
	/**
	 * Nothing in this class calls the handler; it is only stored and returned through the setter
	 * and getter.
	 */
	private JsExecuteActionHandler jsExecuteActionHandler;

	/**
	 * Read only in loadViews, so it must be set before that runs; later changes do not reach the
	 * WebView settings.
	 */
	public boolean zoomEnabled = false;

	//region tracking
	public PageTrackingInfo viewTrackingInfo;
	// endregion

	// region constructors
	public OpfWebViewActivity(){
		// The layout must contain a WebView with the id webViewWebView, which loadViews looks up.
		super(R.layout.opf_webview_activity);
	}
	// endregion

	// region users
	public static Intent createIntent(Context context, String actionBarTitle, String url, boolean hideActionBar, List<String> cookieStrList, String userAgent, PageTrackingInfo viewTrackingInfo) {
		return createIntent(OpfWebViewActivity.class.getName(), context, actionBarTitle, url, hideActionBar, cookieStrList, userAgent, viewTrackingInfo);
	}

	public static Intent createIntent(String className, Context context, String actionBarTitle, String url, boolean hideActionBar, List<String> cookieStrList, String userAgent, PageTrackingInfo viewTrackingInfo) {
		Intent intent;

		// The match is case-sensitive, so "MAILTO:" falls through to the web view branch. The
		// title, cookies, user agent and tracking arguments are ignored for these three schemes.
		if (url.startsWith("mailto:")) {
			Uri uri = Uri.parse(url);
			intent = new Intent(android.content.Intent.ACTION_VIEW, uri);

		} else if (url.startsWith("sms:")) {
			Uri uri = Uri.parse(url);
			intent = new Intent(android.content.Intent.ACTION_VIEW, uri);

		} else if (url.startsWith("tel:")) {
			Uri uri = Uri.parse(url);
			intent = new Intent(android.content.Intent.ACTION_VIEW, uri);

		} else {

			intent = new Intent();
			// Naming the class by string lets a caller launch a subclass of this activity with the
			// same extras.
			intent.setClassName(context, className);
			intent.putExtra("title", actionBarTitle);
			intent.putExtra("url", url);
			intent.putExtra("hideActionBar", hideActionBar);

			if (cookieStrList != null){
				// A null list adds no extra, so populateViews reads null and load skips cookie
				// handling.
				intent.putStringArrayListExtra("cookieStrList", new ArrayList<>(cookieStrList));
			}

			intent.putExtra("userAgent", userAgent);

			if (viewTrackingInfo != null){
				// Sent as a Bundle and rebuilt into a PageTrackingInfo in initVariables.
				intent.putExtra("viewTrackingInfo", viewTrackingInfo.toBundle());
			}
		}
		return intent;
	}

	public static void startActivityForResult(Activity activity, int resultCode, String actionBarTitle, String url, boolean hideActionBar, List<String> cookieStrList, String userAgent, PageTrackingInfo viewTrackingInfo) {
		Intent intent = createIntent(activity, actionBarTitle, url, hideActionBar, cookieStrList, userAgent, viewTrackingInfo);

		OpfApplication.applySlideLeftTransition(activity);
		// The value passed as resultCode is the request code that the caller gets back in
		// onActivityResult.
		activity.startActivityForResult(intent, resultCode);
	}

	@JavascriptInterface
	@Keep
	public void close(int resultCodeInt){
		Logger2.i(logTag, "@JavascriptInterface::close");
		Logger2.d2(logTag, "close('" + resultCodeInt + "')");

		setResult(resultCodeInt);
		finish();
	}
	// endregion

	// region getters & setters
	public JsExecuteActionHandler getJsExecuteActionHandler() {
		return jsExecuteActionHandler;
	}

	@Override
	public PageTrackingInfo getViewTrackingInfo() {
		return viewTrackingInfo;
	}

	public OpfWebView getWebViewOpfWebView() {
		// Returns null before loadViews has run or when the layout holds a plain WebView.
		return webView instanceof OpfWebView ? (OpfWebView) webView : null;
	}

	public void setJsExecuteActionHandler(JsExecuteActionHandler jsExecuteActionHandler) {
		this.jsExecuteActionHandler = jsExecuteActionHandler;
	}
	// endregion

	// region public methods
	public void hideProgressBar() {
		getProgressDialogHelper().hideProgress();
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		int id = item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	public void showProgressBar() {
		getProgressDialogHelper().showProgress("","");
	}

	public void showProgressBar(boolean cancelable) {
		getProgressDialogHelper().showProgress("","");
	}
	// endregion

	// region initialization
	@Override
	public void initVariables(@NonNull Intent intent) throws JSONException {
		super.initVariables(intent);

		// If the intent was built without tracking info, there is no bundle and viewTrackingInfo
		// stays null.
		Bundle bundle = intent.getBundleExtra("viewTrackingInfo");
		if (bundle != null){
			viewTrackingInfo = new PageTrackingInfo();
			viewTrackingInfo.fromBundle(bundle);
		}
	}
	// endregion

	// region loading
	public void load(String url, List<String> cookieStrList) {
		// The url as given is kept so that cookies go to the page's own host, not to the viewer's
		// host.
		String pageUrl = url;
		// PDF files are shown through the Google Docs viewer
		if (url.endsWith(".pdf") && !url.contains("?")){
			// A url ending in "/file.pdf" has the viewer address put in front of it, unencoded. A
			// url with a query string is left unchanged and loaded as is.
			url = "https://docs.google.com/gview?embedded=true&url=" + url;
		}

		// Read only for the log line below.
		String userAgent = webView.getSettings().getUserAgentString();
		Logger2.d2(logTag, "loadUrl(" + url + "," + userAgent);

		if ((cookieStrList != null) && (cookieStrList != null)) {
			try {
				CookieManager cm = CookieManager.getInstance();
				// An empty list only turns on cookie acceptance and sets nothing.
				cm.setAcceptCookie(true);

				// Cookies are set for the host of the url as given, which is the host before any
				// PDF rewrite.
				URL urlObj = new URL(pageUrl);
				String urlHost = urlObj.getHost();
				for (String cookieStr : cookieStrList) {
					// The cookie value is kept out of the log
					Logger2.d2(logTag, "setCookie(" + urlHost + ")");
					cm.setCookie(urlHost, cookieStr);
				}
			}
			catch (Exception e) {
				// A url that new URL cannot parse fails before the loop, so no cookies are set,
				// but the page below is still loaded.
				Logger2.e2(logTag, url, e);
			}
		}

		webView.loadUrl(url);
	}
	// endregion

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void loadViews() {
		super.loadViews();

		webView = (WebView) findViewById(R.id.webViewWebView);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			// Remote debugging of web content follows the app's debug flag, and this call needs
			// KitKat or later.
			WebView.setWebContentsDebuggingEnabled(OpfApplication.isDebugMode());
		}

		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(!OpfApplication.isDebugMode());
		// These three settings all follow zoomEnabled, so zoom controls, zoom support and the wide
		// viewport are on or off together.
		webSettings.setBuiltInZoomControls(zoomEnabled);
		webSettings.setSupportZoom(zoomEnabled);
		webSettings.setUseWideViewPort(zoomEnabled);

		webView.requestFocus(View.FOCUS_DOWN);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Makes the @JavascriptInterface methods of this activity, such as close, callable from
		// loaded pages under the name opfWebView.
		webView.addJavascriptInterface(this, "opfWebView");

		OpfWebViewClient webViewClient = new OpfWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new WebViewDialogChromeClient(this));
	}

	@Override
	public void populateViews() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		List<String> cookieStrList = extras.getStringArrayList("cookieStrList");

		String userAgent = extras.getString("userAgent");
		if (!ValueUtils.isEmptyString(userAgent)){
			WebSettings webSettings = webView.getSettings();
			// A given value X becomes "X " followed by the WebView's default agent. A missing or
			// empty extra keeps the default.
			userAgent += " " + webSettings.getUserAgentString();
			webSettings.setUserAgentString(userAgent);
		}

		// Mail, SMS and phone urls never reach here, because createIntent builds no intent for
		// this activity in those cases.
		load(extras.getString("url"), cookieStrList);
	}

	// region interfaces
	public interface JsExecuteActionHandler {
	}
	// endregion

}
