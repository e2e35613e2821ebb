/*
 * Customises the ZXing capture screen. It swaps in its own layout and locks the screen to
 * portrait. When a code is decoded, it copies the text into an edit field and returns it to the
 * caller. The result goes back in a RESULT_OK intent with the text under SCAN_RESULT, and the
 * activity then finishes.
 */
package com.veldadex.oferplan.ui.barcode;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.veldadex.oferplan.heraldo.R;

import unnamed.BarcodeClickListener;
import unnamed.ScanResult;
import unnamed.ScanTextWatcher;

/**
 * Implementa una versión personalizada de la actividad de lectura de códigos de barras de ZXing
 */

public class OpfBarcodeCaptureActivity extends CaptureActivity
{
    private Button okButton;
    private EditText resultEditText;
    private TextView statusView;
    private TextView promptTextView;

    /**
     * Static accessor that gives code outside the class the private OK button.
     */
    public static Button getOkButton(OpfBarcodeCaptureActivity activity)
    {
        return activity.okButton;
    }

    private void initViews()
    {
        // This lookup and the one at the end of initViews both use status_view, so the prompt text
        // is set and the same view is then hidden.
        statusView = (TextView) findViewById(R.id.status_view);
        statusView.setText("Captura un código QR ");

        resultEditText = (EditText) findViewById(R.id.captureScanResultEditText);
        resultEditText.addTextChangedListener(new ScanTextWatcher(this));

        okButton = (Button) findViewById(R.id.captureOkButton);
        // The OK button starts disabled, and its clicks go to a BarcodeClickListener bound to this
        // activity.
        okButton.setEnabled(false);
        okButton.setOnClickListener(new BarcodeClickListener(this));

        promptTextView = (TextView) findViewById(R.id.capturePromptTextView);
        promptTextView.setText("");

        View scanStatusView = findViewById(R.id.status_view);
        if (scanStatusView != null)
            scanStatusView.setVisibility(View.GONE);
    }

    private void initExtras()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so that initViews finds the views of this layout.
        setContentView(R.layout.opf_barcode_capture_activity);
        initViews();
        initExtras();
    }

    @Override
    protected int d()
    {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void a(ScanResult result, Bitmap barcode, float scaleFactor)
    {
        // Returns as soon as a code is decoded. The text passes through the edit field, so
        // returnScanResult reads decoded and typed text from one place.
        String text = result.getText();
        resultEditText.setText(text);
        returnScanResult();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reapplies the portrait lock from d each time the screen comes back to the foreground.
        setRequestedOrientation(d());
    }

    public void returnScanResult()
    {
        String scanResult = resultEditText.getText().toString();
        Intent data = new Intent();
        data.putExtra("SCAN_RESULT", scanResult);
        setResult(RESULT_OK, data);
        finish();
    }
}
