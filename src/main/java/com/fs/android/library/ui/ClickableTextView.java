/*
 * TextView with clickable links whose touches are handled by LinkTouchListener. Span clicks come
 * back through handleSpanClick, which passes URL spans to the overridable onUrlClick, whose
 * default does nothing.
 */
package com.fs.android.library.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import unnamed.LinkTouchListener;

public class ClickableTextView extends TextView {

    public ClickableTextView(final Context context) {
        super(context);

        setLinksClickable(true);
        setOnTouchListener(new LinkTouchListener(this));
    }

    /**
     * Any span that is not a URLSpan is ignored.
     */
    public void handleSpanClick(ClickableSpan span) {
        if ( span instanceof URLSpan) {
            onUrlClick((URLSpan) span);
        }
    }

    protected void onUrlClick(URLSpan span) {
    }

}
