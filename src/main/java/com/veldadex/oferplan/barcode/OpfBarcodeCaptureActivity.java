/*
 * A portrait-only QR scanning screen built on the ZXing capture activity that hands the scanned
 * text back to its caller. Callers use startScan, which builds the intent with createScanIntent
 * and starts this activity for a result. When a code is decoded, a(...) writes its text into the
 * edit field. returnResult then reads that field back, puts it in the SCAN_RESULT extra with
 * RESULT_OK and finishes.
 */
package com.veldadex.oferplan.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.veldadex.oferplan.heraldo.R;

import unnamed.BarcodeCaptureClickListener;
import unnamed.CaptureTextWatcher;

public class OpfBarcodeCaptureActivity extends CaptureActivity {
	
	/**
	 * The extras use the ZXing scan intent keys, and setClassName resolves the class in the
	 * caller's own package.
	 */
	public static Intent createScanIntent(final Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, OpfBarcodeCaptureActivity.class.getName());
		intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		intent.putExtra("SCAN_FORMATS", "QR_CODE_MODE");
		intent.putExtra("CHARACTER_SET", "utf-8");
		return intent;
	}
	
	/**
	 * Static accessor that exposes the private OK button to code holding a reference to this
	 * activity.
	 */
	public static Button getOkButton(final OpfBarcodeCaptureActivity activity) {
		return activity.okButton;
	}
	
	/**
	 * The caller receives the scanned text in the SCAN_RESULT extra of its onActivityResult, under
	 * resultActivityCode.
	 */
	public static void startScan(final Activity activity, final int resultActivityCode) {
		Intent intent = OpfBarcodeCaptureActivity.createScanIntent(activity);
		activity.startActivityForResult(intent, resultActivityCode);
	}
	
	private EditText scanResultEditText;
	private Button okButton;
	private TextView statusView;
	private TextView promptTextView;

	/**
	 * Must run after setContentView, because before that every findViewById here returns null and
	 * the first setText would throw.
	 */
	private void initViews() {
		statusView = (TextView) findViewById(R.id.status_view);
		statusView.setText("Captura un c\u00f3digo QR");

		scanResultEditText = (EditText) findViewById(R.id.captureScanResultEditText);
		scanResultEditText.addTextChangedListener(new CaptureTextWatcher(this));

		okButton = (Button) findViewById(R.id.captureOkButton);
		// The button starts disabled, and nothing in this class enables it again.
		okButton.setEnabled(false);
		okButton.setOnClickListener(new BarcodeCaptureClickListener(this));

		promptTextView = (TextView) findViewById(R.id.capturePromptTextView);
		promptTextView.setText("");

		View vf = findViewById(R.id.status_view);
		if (vf != null) {
			vf.setVisibility(View.GONE);
		}
	}

	private void initHooks(){
	}

	@Override
	public void a(Result result, Bitmap barcode, float scaleFactor) {
		String resultString = result.getText();
		scanResultEditText.setText(resultString);
		returnResult();
	}
	
	@Override
	protected int d() {
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}
	
	/**
	 * Returns whatever the field holds at call time, so an empty field still finishes with
	 * RESULT_OK and an empty string.
	 */
	public void returnResult() {
		String resultString = scanResultEditText.getText().toString();
		Intent intent = new Intent();
		intent.putExtra("SCAN_RESULT", resultString);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.opf_barcode_capture_activity);
		initViews();
		initHooks();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The lock is reapplied on each resume.
		setRequestedOrientation(d());
	}

}
