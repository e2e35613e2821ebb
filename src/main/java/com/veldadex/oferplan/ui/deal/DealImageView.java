/*
 * Image view for deal pictures that starts with the empty-deal placeholder and chooses its scaling
 * by API level. One constructor binds it to an ImageSwitcher, keeps that switcher for
 * getDealImageSwitcher and copies its layout parameters.
 */
package com.veldadex.oferplan.ui.deal;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.veldadex.oferplan.heraldo.R;

public class DealImageView extends ImageView
{
    private ImageSwitcher imageSwitcher;

    public DealImageView(Context context)
    {
        super(context);
        configureView();
    }

    public DealImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        configureView();
    }

    public DealImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        configureView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DealImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        configureView();
    }

    public DealImageView(ImageSwitcher owner)
    {
        super(owner.getContext());
        imageSwitcher = owner;
        configureView();
        // Runs after configureView, so a view built for a switcher always adjusts its bounds, even
        // below API 18 where configureView turns this off.
        setAdjustViewBounds(true);
        // Copies the switcher's own layout params, so the owner must already have them.
        // ImageSwitcher is a FrameLayout, hence FrameLayout params.
        setLayoutParams(new FrameLayout.LayoutParams(owner.getLayoutParams()));
    }

    private void configureView()
    {
        // Below API 18 the image is stretched to fill the view; from 18 on it keeps its aspect
        // ratio and is centered.
        if (Build.VERSION.SDK_INT < 18)
        {
            setScaleType(ScaleType.FIT_XY);
            setAdjustViewBounds(false);
        }
        else
        {
            setScaleType(ScaleType.FIT_CENTER);
            setAdjustViewBounds(true);
        }
        setImageResource(R.drawable.img_empty_deal);
    }

    public ImageSwitcher getDealImageSwitcher()
    {
        return imageSwitcher;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
    }
}
