/*
 * Makes an expandable section from a header view and a content view. Tapping the header toggles
 * the content, and a shared CurtainGroup tracks which curtain is open so that opening one can
 * close another. Each curtain starts collapsed without animation. open and close animate and keep
 * the group's active curtain in step.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class Curtain {
    private static final String TAG = Curtain.class.getSimpleName();

    protected ImageView iconImage;
    protected TextView titleText;
    protected  View header;
    protected  View content;
    protected  CurtainGroup group;

    public Curtain(View header, View content, CurtainGroup group) {

        this.header = header;
        this.content = content;
        this.group = group;

        initViews();
    }

    protected void initViews() {

        iconImage = (ImageView)header.findViewById(R.id.curtainIconImageView);
        titleText = (TextView)header.findViewById(R.id.curtainTitleTextView);

        header.setOnClickListener(new CurtainClickListener(this));
        // Every new curtain starts collapsed and not animated.
        collapse(false);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    protected void expand(boolean animated) {
        iconImage.setImageResource(R.drawable.ic_action_collapse);
        if (animated) {
            ViewAnimator.expand(content);
        } else {
            content.setVisibility(View.VISIBLE);
        }

        if (animated) {
            // After 250 ms the header is scrolled to the top of the enclosing NestedScrollView, so
            // the opened section comes into view.
            header.postDelayed(new ScrollToViewRunnable(this, header), 250);
        }
    }

    public void open() {
        group.setActive(this);
        expand(true);
    }

    protected void collapse(boolean animated) {
        iconImage.setImageResource(R.drawable.ic_action_expand);
        if (animated) {
            ViewAnimator.collapse(content);
        } else {
            content.setVisibility(View.GONE);
        }
    }

    public void close() {
        group.clearIfActive(this);
        collapse(true);
    }

    public boolean isCollapsed() {
        // Any visibility other than VISIBLE, including INVISIBLE, counts as collapsed.
        return content.getVisibility() != View.VISIBLE;
    }
}
