/*
 * Full-screen banner screen. createIntent stores a Banner as JSON and tracking info in the intent,
 * and the activity rebuilds both when started. initVariables parses the banner, loadViews creates
 * the interstitial helper over its layout and wires the close image, and populateViews hands the
 * banner to the helper. A banner marked kill sets a kill result at startup.
 */
package com.veldadex.oferplan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veldadex.oferplan.heraldo.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Banner;
import unnamed.BannerAdHelper;
import unnamed.BannerType;
import unnamed.InterstitialCloseListener;
import unnamed.PageTrackingInfo;

public class OpfInterstitialActivity extends OpfAbstractActivity {
	
	/**
	 * The banner is stored under "bannerJsonObject", which initVariables parses. pti goes under
	 * "viewTrackingInfo", the key getViewTrackingInfo reads.
	 */
	public static Intent createIntent(final Context context, 
			final Banner banner, final PageTrackingInfo pti) {
		Intent intent = new Intent();
		intent.setClassName(context, OpfInterstitialActivity.class.getName());
		intent.putExtra("bannerJsonObject", banner.toJson().toString());
		PageTrackingInfo.putInIntent(intent, "viewTrackingInfo", pti);
		return intent;
	}
	
	public static void start(final Activity context, final Banner banner, 
			final PageTrackingInfo pti) {
    	Intent intent = OpfInterstitialActivity.createIntent(context, banner, pti);
		context.startActivity(intent);
	}
	
	private Banner bannerData;
	private BannerAdHelper interstitialHelper;
	private View interstitialLayout;

	@Override
	public PageTrackingInfo getViewTrackingInfo() {
		// Rebuilt from the intent on each call, so on every resume.
		return PageTrackingInfo.fromIntent(getIntent(), "viewTrackingInfo"); 
	}
	
	@Override
	public void initVariables(final Intent intent) throws JSONException {
		super.initVariables(intent);
		
		// banner information
		bannerData = new Banner();
		// A missing or malformed extra throws here; onInit then shows the error alert and skips
		// loadViews.
		JSONObject bannerJsonObject = new JSONObject(intent.getStringExtra("bannerJsonObject"));
		bannerData.parseJson(bannerJsonObject);
		
		// kill?
		if(bannerData.isKill()) {
			// The "kill" action is what OpfAbstractActivity.onActivityResult checks to finish the
			// screens that receive this result.
			setResult(RESULT_CANCELED, new Intent("kill"));
		}
	}
	
	@Override
	public void loadViews() {
		super.loadViews();
		// interstitial
		interstitialLayout = findViewById(R.id.opfInterstitialLayout);
		interstitialHelper = new BannerAdHelper(this, 0, interstitialLayout, BannerType.INTERSTITIAL);
		// initViews runs before getCloseImage is used.
		interstitialHelper.initViews();
		interstitialHelper.getCloseImage().setOnClickListener(new InterstitialCloseListener(this));
	}
	
	public OpfInterstitialActivity() {
		super(R.layout.opf_interstitial_layout);
	}
	
	@Override
	public void populateViews() {
		super.populateViews();
		
		// bannerData comes from initVariables, which the create sequence runs before this method.
		if (bannerData != null) {
			interstitialHelper.setBanner(bannerData);
		}
	}
	
}
