package unnamed;

import android.view.ViewGroup;

import com.fs.android.library.ui.TextWebView;

public class ResizeRunnable implements Runnable {
    final TextWebView textWebView;
    final float height;

    public ResizeRunnable(TextWebView textWebView, float height) {
        this.textWebView = textWebView;
        this.height = height;
    }

    // The height comes from the page in CSS pixels; the view takes it in screen pixels.
    @Override
    public void run() {
        ViewGroup.LayoutParams layoutParams = textWebView.getLayoutParams();
        layoutParams.height = (int) (height * textWebView.getResources().getDisplayMetrics().density);
        textWebView.setLayoutParams(layoutParams);
    }
}
