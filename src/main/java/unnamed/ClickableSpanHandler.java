package unnamed;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for a TextView whose text holds links: the URLSpan under the finger when it is
 * lifted goes to onUrlClick. Touches elsewhere are left to the view.
 */
public abstract class ClickableSpanHandler implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || !(view instanceof TextView)) {
            return false;
        }
        TextView widget = (TextView) view;
        CharSequence text = widget.getText();
        Layout layout = widget.getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return false;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);

        URLSpan[] spans = ((Spanned) text).getSpans(offset, offset, URLSpan.class);
        if (spans.length == 0) {
            return false;
        }
        onUrlClick(widget, spans[0]);
        return true;
    }

    protected abstract void onUrlClick(TextView widget, URLSpan span);
}
