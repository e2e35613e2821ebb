/*
 * ViewFlipper that shows two card faces, with clicks handled by FlipClickListener and a left-right
 * flip animation applied through FlipAnimations.
 */
package com.fs.android.library.ui.animation;

import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

import unnamed.FlipAnimations;
import unnamed.FlipClickListener;

public class CardViewFlipper extends ViewFlipper {

    public CardViewFlipper(Context context) {
        super(context);
    }

    public OnClickListener createClickListener() {
        return new FlipClickListener(this);
    }

    public void applyFlipAnimation() {
        FlipAnimations.flip(this, FlipAnimations.Direction.LEFT_RIGHT);
    }

    /**
     * Replaces any existing children with exactly these two views and gives each one its own click
     * listener, so clicking either face goes through FlipClickListener.
     */
    public void setViews(View view1, View view2) {
        removeAllViews();
        addView(view1);
        addView(view2);
        view1.setOnClickListener(createClickListener());
        view2.setOnClickListener(createClickListener());
    }

}
