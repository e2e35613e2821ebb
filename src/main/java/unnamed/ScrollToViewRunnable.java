/*
 * Scrolls the nearest NestedScrollView ancestor so that a given view sits at its top. Curtain
 * posts it after expanding.
 */
package unnamed;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewParent;

class ScrollToViewRunnable implements Runnable {
    final Curtain curtain;
    final View view;

    ScrollToViewRunnable(Curtain curtain, View view) {
        this.curtain = curtain;
        this.view = view;
    }


    // Sums the view's offset up to the enclosing NestedScrollView and scrolls there
    @Override
    public void run() {
        int total = 0;
        ViewParent parent = view.getParent();
        // getTop is relative to the parent, so summing it over each ancestor below the scroll view
        // gives the offset in the scroll content. For example, a view at 40 inside a child at 100
        // scrolls to 140.
        total += view.getTop();
        NestedScrollView scrollView = null;

        while (parent != null) {
            if (parent instanceof NestedScrollView) {
                scrollView = (NestedScrollView)parent;
                break;
            } else {
                if (parent instanceof View) {
                    View p = (View)parent;
                    total += p.getTop();
                }

                parent = parent.getParent();
            }
        }

        if (scrollView != null) {
            scrollView.scrollTo(0, total);
        }
    }
}
