/*
 * Maps a touch point to a character offset in the view's laid-out text and reacts only when
 * ClickableSpans sit at that offset.
 */
package unnamed;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import com.fs.android.library.ui.ClickableTextView;

public class LinkTouchListener implements View.OnTouchListener {
    final ClickableTextView textView;

    public LinkTouchListener(ClickableTextView textView) {
        this.textView = textView;
    }

    // Takes the touch when it starts on a ClickableSpan, and hands that span to the view when the
    // finger is lifted on it.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        CharSequence text = textView.getText();
        int action = event.getAction();
        // Moves and cancels are not consumed, and text that is not Spanned carries no spans, so
        // both fall through to the view's normal touch handling.
        if ((action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) || !(text instanceof Spanned)) {
            return false;
        }
        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }
        // Turns view coordinates into layout coordinates by removing padding and adding scroll.
        // For example, a touch at y=50 with top padding 10 and scroll 100 looks up layout y=140.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);

        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            textView.handleSpanClick(spans[0]);
        }
        return true;
    }
}
