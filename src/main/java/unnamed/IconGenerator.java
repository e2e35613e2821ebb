package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Draws a text label on a background into a bitmap, for use as a marker icon.
 */
public class IconGenerator {

    private final TextView textView;

    public IconGenerator(Context context) {
        textView = new TextView(context);
        // A label measured again for the next text needs layout params of its own.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DisplayUtils.dpToPx(context, 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setBackground(Drawable background) {
        textView.setBackgroundDrawable(background);
    }

    /**
     * The label on the background, measured to fit the text.
     */
    public Bitmap generate(String text) {
        textView.setText(text);

        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(measureSpec, measureSpec);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        textView.layout(0, 0, width, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        textView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
