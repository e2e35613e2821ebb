/*
 * Renders a deal's image area and its price labels, and runs a slideshow when the deal has several
 * images. bindViews, called from the constructor, keeps either the plain image view or the image
 * switcher depending on hideImage, and resets every price label to empty and invisible. bindDeal
 * picks the image list, shows its first entry, restarts the slideshow timer and fills the labels
 * according to the deal type. The timer thread hands each tick to the UI thread, which advances
 * imageIndex and calls showImageAt; the timer runs until stopSlideshow runs or a bind with fewer
 * than two images cancels it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DealPricesSection {

    protected View view;
    protected ImageView imageView;
    protected ImageSwitcher imageSwitcher;
    protected ImageView flexImageView;
    protected LinearLayout pricesLayout;
    protected TextView previousPriceView;
    protected TextView discountView;
    protected TextView priceView;

    /**
     * True keeps the image switcher and drops the plain image view; false does the opposite.
     */
    protected final boolean hideImage;

    /**
     * Non-null only while a slideshow runs. A cancelled Timer cannot be scheduled again, so each
     * start makes a fresh one.
     */
    private Timer slideshowTimer;

    /**
     * Package-visible so SlideshowTick can advance it. It is only ever incremented, here and in
     * SlideshowTick, and showImageAt reduces it modulo the image count.
     */
    int imageIndex = 0;
    /**
     * Replaced wholesale by bindDeal. It starts empty, so showImageAt and startSlideshow do
     * nothing before the first bind.
     */
    private List<String> imageUrls = new ArrayList<String>();

    ////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////

    public DealPricesSection(View view, boolean hideImage) {
        this.view = view;
        this.hideImage = hideImage;

        bindViews();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Setup
    ////////////////////////////////////////////////////////////////////////////

    public void bindViews() {
        pricesLayout = (LinearLayout) view.findViewById(R.id.dealPricesLinearLayout);

        imageView = (ImageView) view.findViewById(R.id.dealImageView);
        // With hideImage set, the plain view is hidden and nulled, and every later use checks it
        // for null.
        if ((imageView != null) && hideImage) {
            imageView.setVisibility(View.GONE);
            imageView = null;
        }
        if (imageView != null) {
            imageView.setImageResource(R.drawable.img_empty_deal);
        }

        flexImageView = (ImageView) view.findViewById(R.id.dealFlexImageView);
        flexImageView.setVisibility(View.GONE);

        imageSwitcher = (ImageSwitcher) view.findViewById(R.id.dealImageSwitcher);
        // Mirrors the check above: without hideImage the switcher is dropped, so at most one of
        // the two image targets stays set.
        if ((imageSwitcher != null) && !hideImage) {
            imageSwitcher.setVisibility(View.GONE);
            imageSwitcher = null;
        }
        if (imageSwitcher != null) {
            // The factory reads imageSwitcher, which is already assigned at this point. The fade
            // animations play on each image change.
            imageSwitcher.setFactory(new DealImageViewFactory(this));
            imageSwitcher.setImageResource(R.drawable.img_empty_deal);
            imageSwitcher.setInAnimation(getContext(), R.anim.fade_in);
            imageSwitcher.setOutAnimation(getContext(), R.anim.fade_out);
        }

        previousPriceView = (TextView) view.findViewById(R.id.dealPreviousPriceTextView);
        previousPriceView.setVisibility(View.INVISIBLE);
        // Adds strike-through to the existing paint flags, so the old price shows crossed out.
        previousPriceView.setPaintFlags(previousPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        previousPriceView.setText("");

        discountView = (TextView) view.findViewById(R.id.dealDiscountTextView);
        discountView.setVisibility(View.INVISIBLE);
        discountView.setText("");

        priceView = (TextView) view.findViewById(R.id.dealPriceTextView);
        priceView.setVisibility(View.INVISIBLE);
        priceView.setText("");
    }

    public void showImageAt(int index, boolean synchronous) {
        if (!ValueUtils.isEmptyCollection(imageUrls)) {
            // Wraps any index onto the list. For example, with three URLs, index 4 shows the
            // second image, because 4 % 3 = 1.
            index = (index % imageUrls.size());
            String imageUrl = imageUrls.get(index);
            // Synchronous mode loads the bitmap on the calling thread and leaves both views
            // unchanged if loading returns null. The other mode passes the URL to the
            // OpfApplication loader for each target.
            if (synchronous) {
                Bitmap picture = OpfApplication.loadBitmap(imageUrl);
                if (picture != null) {
                    if (imageView != null) {
                        imageView.setImageBitmap(picture);
                    }

                    if (imageSwitcher != null) {
                        // The switcher takes a drawable, so the bitmap is wrapped using the view's
                        // resources.
                        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), picture);
                        imageSwitcher.setImageDrawable(drawable);
                    }
                }
            } else {
                if (imageView != null) {
                    OpfApplication.loadImage(imageUrl, imageView);
                }

                if (imageSwitcher != null) {
                    OpfApplication.loadImageIntoSwitcher(imageUrl, imageSwitcher);
                }
            }
        }
    }

    public void bindDeal(Deal deal, boolean flex, boolean synchronous) {

        // The placeholder is set first, so a slow load, or a synchronous load that returns null,
        // never leaves the previous deal's picture showing.
        if (imageView != null) {
            imageView.setImageResource(R.drawable.img_empty_deal);
        }

        if (imageSwitcher != null) {
            imageSwitcher.setImageResource(R.drawable.img_empty_deal);
        }

        if (flex) {
            imageUrls = deal.getImages();
        } else {
            imageUrls = deal.getImageUrls();
        }

        // Shows the first image immediately; the timer then takes over only if there are at least
        // two URLs.
        showImageAt(0, synchronous);
        startSlideshow();

        // An empty price hides the whole price block, whatever the deal type.
        if (ValueUtils.isEmptyString(deal.getPrice())) {
            pricesLayout.setVisibility(View.GONE);
        } else {
            pricesLayout.setVisibility(View.VISIBLE);
            switch (deal.getType()) {
                // Flex deals show the flex badge and only a discount percentage, on orange, in the
                // main price slot. The old price and discount labels stay hidden.
                case FLEX:
                    flexImageView.setVisibility(View.VISIBLE);

                    previousPriceView.setVisibility(View.INVISIBLE);
                    discountView.setVisibility(View.INVISIBLE);

                    priceView.setBackgroundResource(R.color.opf_orange_light);
                    // When isHidePrice is true or the discount is empty, the slot is left blank
                    // and INVISIBLE rather than GONE, so the layout keeps its space.
                    if (!deal.isHidePrice() && !ValueUtils.isEmptyString(deal.getDiscount())) {
                        priceView.setText(Html.fromHtml(String.format("%s%s", deal.getDiscount(), LabelUtils.small("%"))));
                        priceView.setVisibility(View.VISIBLE);
                    } else {
                        priceView.setText("");
                        priceView.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    flexImageView.setVisibility(View.GONE);

                    // Each label is shown only when prices are not hidden and its value is
                    // non-empty. For example, original price 20 and discount 50 give antes 20
                    // followed by LabelUtils.small of the euro sign, and 50 followed by
                    // LabelUtils.small of the percent sign.
                    if (!deal.isHidePrice() && !ValueUtils.isEmptyString(deal.getOriginalPrice())) {
                        previousPriceView.setText(Html.fromHtml(String.format("antes %s%s", deal.getOriginalPrice(), LabelUtils.small("€"))));
                        previousPriceView.setVisibility(View.VISIBLE);
                    } else {
                        previousPriceView.setText("");
                        previousPriceView.setVisibility(View.INVISIBLE);
                    }

                    if (!deal.isHidePrice() && !ValueUtils.isEmptyString(deal.getDiscount())) {
                        discountView.setText(Html.fromHtml(String.format("%s%s", deal.getDiscount(), LabelUtils.small("%"))));
                        discountView.setVisibility(View.VISIBLE);
                    } else {
                        discountView.setText("");
                        discountView.setVisibility(View.INVISIBLE);
                    }

                    // The price itself does not check isHidePrice and is shown on green.
                    priceView.setBackgroundResource(R.color.opf_green_light);
                    if (ValueUtils.isEmptyString(deal.getPrice())) {
                        priceView.setText("");
                        priceView.setVisibility(View.INVISIBLE);
                    } else {
                        priceView.setText(Html.fromHtml(String.format("%s%s", deal.getPrice(), LabelUtils.small("€"))));
                        priceView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    // Cycles through the images every 3 seconds when there is more than one
    public void startSlideshow() {
        // Stopping first guarantees a single running timer even when bindDeal is called
        // repeatedly. With zero or one image, any old timer is just cancelled.
        if (imageUrls.size() > 1) {
            stopSlideshow();
            slideshowTimer = new Timer();
            // The first tick comes after 3000 ms and later ones every 3000 ms, all on the Timer's
            // own thread rather than the UI thread.
            slideshowTimer.scheduleAtFixedRate(new SlideshowTask(this), 3000, 3000);
        } else {
            stopSlideshow();
        }
    }

    protected Context getContext() {
        return view.getContext();
    }

    public void stopSlideshow() {
        // Repeated calls do nothing once the field is null.
        if (slideshowTimer != null) {
            slideshowTimer.cancel();
            slideshowTimer = null;
        }
    }

}
