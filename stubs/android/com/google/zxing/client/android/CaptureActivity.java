// Stand-in for zxing's Barcode Scanner capture screen. There is no camera: the screen shows a
// text field (tag and content description "scanCode") and an "Escanear" button. Pressing the
// button turns the typed text into a QR_CODE Result and passes it to the decode hook
// a(Result, Bitmap, float); by default that returns the text as the SCAN_RESULT extra with
// RESULT_OK and closes. The panel is built in code (no resources) and laid over whatever
// content view a subclass sets in its onCreate.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.nio.charset.StandardCharsets;

public class CaptureActivity extends Activity {

    private LinearLayout scanPanel;
    private EditText scanCodeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scanCodeEditText = new EditText(this);
        scanCodeEditText.setId(View.generateViewId());
        scanCodeEditText.setTag("scanCode");
        scanCodeEditText.setContentDescription("scanCode");
        scanCodeEditText.setSingleLine(true);

        Button scanButton = new Button(this);
        scanButton.setId(View.generateViewId());
        scanButton.setText("Escanear");
        scanButton.setOnClickListener(v -> scan(scanCodeEditText.getText().toString()));

        scanPanel = new LinearLayout(this);
        scanPanel.setOrientation(LinearLayout.VERTICAL);
        scanPanel.addView(scanCodeEditText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scanPanel.addView(scanButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Runs after the subclass's onCreate, so the panel sits on top of its content view. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (scanPanel.getParent() == null) {
            addContentView(scanPanel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** A decoded barcode: by default returns its text to the caller and closes the screen. */
    public void a(Result rawResult, Bitmap barcode, float scaleFactor) {
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", rawResult.getText());
        intent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /** The screen orientation the scanner wants. */
    protected int d() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    private void scan(String text) {
        Result result = new Result(text, text.getBytes(StandardCharsets.UTF_8), null, BarcodeFormat.QR_CODE);
        a(result, null, 1f);
    }
}
