/*
 * Drop-down share panel for a deal, with icons for flex, Facebook, Twitter, WhatsApp and email.
 * The constructor wires the root click, looks up the icons and starts the bar hidden; setDeal
 * stores the deal and refreshes the flex icon. show and hide slide the share layout vertically,
 * and hide makes the root invisible only once its animation ends. Each icon tap and root tap goes
 * through a small listener class that calls back into ShareListener.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldadex.oferplan.heraldo.R;

public class ShareBar {

    ///////////////////////////////////////////////////////////////////////////
    // Events
    ///////////////////////////////////////////////////////////////////////////

    public interface ShareListener {

        void onFlexClick();

        void onFacebookClick();

        void onTwitterClick();

        void onWhatsappClick();

        void onEmailClick();

        void onRootClick();

    }

    /**
     * May be null. In that case the icon listeners are never attached, and a root tap just hides
     * the bar.
     */
    protected final ShareListener listener;

    ///////////////////////////////////////////////////////////////////////////
    // Setup
    ///////////////////////////////////////////////////////////////////////////

    protected final ViewGroup root;
    /**
     * Null when the root has no share layout; every use of the icons and the animations checks
     * this first.
     */
    protected ViewGroup shareLayout;

    protected ViewGroup shareIconsLayout;
    protected ImageView flexIcon;
    protected ImageView facebookIcon;
    protected ImageView twitterIcon;
    protected ImageView whatsappIcon;

    protected ImageView emailIcon;

    ///////////////////////////////////////////////////////////////////////////
    // Main
    ///////////////////////////////////////////////////////////////////////////

    protected Deal deal;

    public ShareBar(ViewGroup root, ShareListener listener) {
        this.root = root;
        this.listener = listener;

        initViews();
    }

    public void initViews() {
        // Root taps go to the listener, or hide the bar when there is no listener.
        root.setOnClickListener(new RootClickListener(this));

        shareLayout = (ViewGroup) root.findViewById(R.id.dealShareLayout);
        if (shareLayout != null) {
            shareIconsLayout = (ViewGroup) shareLayout.findViewById(R.id.dealShareIconsLayout);

            flexIcon = (ImageView) shareIconsLayout.findViewById(R.id.dealShareFlexImageView);
            facebookIcon = (ImageView) shareIconsLayout.findViewById(R.id.dealShareFacebookImageView);
            twitterIcon = (ImageView) shareIconsLayout.findViewById(R.id.dealShareTwitterImageView);
            whatsappIcon = (ImageView) shareIconsLayout.findViewById(R.id.dealShareWhatsappImageView);
            emailIcon = (ImageView) shareIconsLayout.findViewById(R.id.dealShareEmailImageView);
        }

        // Runs before any deal is set, so the flex icon starts out GONE.
        updateIcons();

        // INVISIBLE rather than GONE keeps the root laid out, so shareLayout has a measured height
        // for the first show.
        root.setVisibility(View.INVISIBLE);
    }

    public void setDeal(Deal deal) {
        this.deal = deal;

        updateIcons();
    }

    public void updateIcons() {
        if (shareLayout != null) {
            if (deal != null) {
                // The flex toggle appears only for FLEX deals: the remove icon when isFlex is
                // true, the add icon otherwise.
                if (deal.getType().equals(ItemType.FLEX)) {
                    if (deal.isFlex()) {
                        flexIcon.setImageResource(R.drawable.ic_share_flex_remove);
                    } else {
                        flexIcon.setImageResource(R.drawable.ic_share_flex_add);
                    }

                    flexIcon.setVisibility(View.VISIBLE);
                } else {
                    flexIcon.setVisibility(View.GONE);
                }
            } else {
                flexIcon.setVisibility(View.GONE);
            }

            // Fresh listeners are attached on every refresh. They read bar.listener at click time,
            // and it is non-null whenever they are attached.
            if (listener != null) {
                flexIcon.setOnClickListener(new FlexClickListener(this));
                facebookIcon.setOnClickListener(new FacebookClickListener(this));
                twitterIcon.setOnClickListener(new TwitterClickListener(this));
                whatsappIcon.setOnClickListener(new WhatsappClickListener(this));
                emailIcon.setOnClickListener(new EmailClickListener(this));
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Manage visibility
    ///////////////////////////////////////////////////////////////////////////

    public void show() {
        root.setVisibility(View.VISIBLE);
        root.setVisibility(View.VISIBLE);

        // ObjectAnimator needs Honeycomb or later; on older devices, or without a share layout,
        // the bar just appears without sliding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && shareLayout != null) {
            // Slides down from one full height above into place. For example, a 120 px layout
            // moves from -120 to 0 over 200 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(shareLayout, "translationY", -shareLayout.getHeight(), 0);
            animator.setDuration(200);
            animator.start();
        }
    }

    public void hide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && shareLayout != null) {
            // Reverse slide. ShareAnimationListener hides the root when it ends, so the root stays
            // visible during the motion.
            ObjectAnimator animator = ObjectAnimator.ofFloat(shareLayout, "translationY", 0, -shareLayout.getHeight());
            animator.setDuration(200);
            animator.addListener(new ShareAnimationListener(this));
            animator.start();
        } else {
            // With no animation available or no share layout, the root is hidden at once.
            root.setVisibility(View.INVISIBLE);
        }
    }

}
