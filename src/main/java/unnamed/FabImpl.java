/*
 * Drives a floating action button's background, shadow and show/hide animations. initBackground
 * builds a layered drawable from a tinted content shape, a state-tinted overlay and an optional
 * border layer, then wraps it in a ShadowDrawable set as the button background. The constructor
 * registers shadow animations per drawable state with a StateAnimator, and onDrawableStateChanged
 * feeds new states to it. Each ShadowAnimation animates from the shadow's current size toward the
 * resting elevation or elevation plus pressedTranslationZ. getPadding needs initBackground to have
 * run first, while the other setters check their drawables for null.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.design.widget.VisibilityAwareImageButton;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

public class FabImpl extends FabImplBase {
    /**
     * Duration of the state shadow animations, read from the platform's short animation time.
     */
    private int animDuration;
    /**
     * Holds the layered background and is installed as the button background; it stays null until
     * initBackground runs.
     */
    ShadowDrawable shadowDrawable;
    /**
     * When true, show always replays the in-animation and hide reports the button as hidden at
     * once.
     */
    boolean disabled;
    private StateAnimator stateAnimator;

    public FabImpl(VisibilityAwareImageButton view, ShadowDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
        this.animDuration = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.stateAnimator = new StateAnimator();
        this.stateAnimator.setView(view);
        // Focused and pressed both animate toward the raised shadow size, while enabled animates
        // back to the resting size.
        this.stateAnimator.addState(stateFocused, this.prepareAnimation(new PressedShadowAnimation()));
        this.stateAnimator.addState(statePressed, this.prepareAnimation(new PressedShadowAnimation()));
        this.stateAnimator.addState(stateEnabled, this.prepareAnimation(new DefaultShadowAnimation()));
    }

    /**
     * Gives every state animation the same interpolator and duration.
     */
    private Animation prepareAnimation(Animation animation) {
        animation.setInterpolator(ColorInterpolator.STATE_INTERPOLATOR);
        animation.setDuration((long) this.animDuration);
        return animation;
    }

    @Override
    void cancelStateAnimation() {
        this.stateAnimator.cancelAnimation();
    }

    /**
     * Pressed and focused map to colorActive; the empty state set matches any state and comes
     * last, so every other state gets 0, which is fully transparent.
     */
    private static ColorStateList createColorStateList(int colorActive) {
        int[][] states = new int[3][];
        int[] colors = new int[3];
        states[0] = statePressed;
        colors[0] = colorActive;
        states[1] = stateFocused;
        colors[1] = colorActive;
        states[2] = new int[0];
        colors[2] = 0;
        return new ColorStateList(states, colors);
    }

    @Override
    void initBackground(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, int borderColor, int borderWidth) {
        // The shape is wrapped so that tint lists and tint modes can be applied to it.
        Drawable contentDrawable = DrawableTinting.wrap(createShapeDrawable());
        this.contentDrawable = contentDrawable;
        DrawableTinting.setTintList(this.contentDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableTinting.setTintMode(this.contentDrawable, backgroundTintMode);
        }

        this.borderDrawable = DrawableTinting.wrap(createShapeDrawable());
        // The overlay layer shows borderColor only while pressed or focused and stays transparent
        // otherwise.
        DrawableTinting.setTintList(this.borderDrawable, createColorStateList(borderColor));
        Drawable[] layers;
        // With a positive border width, the layer from createBorderDrawable goes beneath the
        // content; otherwise there is no such layer and rippleDrawable is null, which
        // setBackgroundTintList checks.
        if (borderWidth > 0) {
            this.rippleDrawable = createBorderDrawable(borderWidth, backgroundTint);
            layers = new Drawable[]{this.rippleDrawable, this.contentDrawable, this.borderDrawable};
        } else {
            this.rippleDrawable = null;
            layers = new Drawable[]{this.contentDrawable, this.borderDrawable};
        }

        this.layerDrawable = new LayerDrawable(layers);
        // The shadow gets the delegate's corner radius, elevation as its size and elevation plus
        // pressedTranslationZ as its maximum size.
        this.shadowDrawable = new ShadowDrawable(this.view.getResources(), this.layerDrawable, this.shadowViewDelegate.getRadius(), this.elevation, this.elevation + this.pressedTranslationZ);
        this.shadowDrawable.setAddPaddingForCorners(false);
        this.shadowViewDelegate.setBackgroundDrawable(this.shadowDrawable);
    }

    @Override
    void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.contentDrawable != null) {
            DrawableTinting.setTintMode(this.contentDrawable, tintMode);
        }

    }

    @Override
    void setBackgroundTintList(ColorStateList rippleColor) {
        if (this.contentDrawable != null) {
            DrawableTinting.setTintList(this.contentDrawable, rippleColor);
        }

        if (this.rippleDrawable != null) {
            this.rippleDrawable.setBorderTint(rippleColor);
        }

    }

    @Override
    void setRippleColor(int rippleColor) {
        if (this.borderDrawable != null) {
            DrawableTinting.setTintList(this.borderDrawable, createColorStateList(rippleColor));
        }

    }

    @Override
    void onCompatShadowChanged() {
    }

    @Override
    void onDrawableStateChanged(final int[] state) {
        this.stateAnimator.setState(state);
    }

    @Override
    void getPadding(Rect rect) {
        // No null check is made here, so initBackground must have created shadowDrawable before
        // padding is requested.
        this.shadowDrawable.getPadding(rect);
    }

    @Override
    void onPressedTranslationZChanged(float elevation) {
        if (this.shadowDrawable != null) {
            // The maximum shadow becomes the new pressed translation plus the elevation; for
            // example, 6 and 6 give 12.
            this.shadowDrawable.setMaxShadowSize(elevation + this.elevation);
            updatePadding();
        }

    }

    @Override
    void onElevationChanged(float elevation) {
        if (this.shadowDrawable != null) {
            // The resting size becomes the new elevation and the maximum becomes the new elevation
            // plus pressedTranslationZ.
            this.shadowDrawable.setShadowSize(elevation, this.pressedTranslationZ + elevation);
            updatePadding();
        }

    }

    @Override
    float getElevation() {
        return this.elevation;
    }

    @Override
    void show(final FabImplBase.FabVisibilityListener listener, boolean fromUser) {
        // Visibility 0 is View.VISIBLE; the in-animation runs when the button is not visible or
        // disabled is set, after clearing any animation already running.
        if (this.view.getVisibility() != 0 || this.disabled) {
            this.view.clearAnimation();
            this.view.a(0, fromUser);
            Animation anim = AnimationUtils.loadAnimation(this.view.getContext(), R.anim.design_fab_in);
            anim.setDuration(200L);
            anim.setInterpolator(ColorInterpolator.SHOW_INTERPOLATOR);
            anim.setAnimationListener(new ShowAnimationListener(this, listener));
            this.view.startAnimation(anim);
        } else {
            // The button is already visible, so the listener is told it is shown right away
            // without animating.
            if (listener != null) {
                listener.onShown();
            }
        }

    }

    @Override
    void hide(final FabImplBase.FabVisibilityListener listener, boolean fromUser) {
        // There is nothing visible to animate out, so the listener is told it is hidden right
        // away.
        if (this.disabled || this.view.getVisibility() != 0) {
            if (listener != null) {
                listener.onHidden();
            }
        } else {
            Animation anim = AnimationUtils.loadAnimation(this.view.getContext(), R.anim.design_fab_out);
            anim.setInterpolator(ColorInterpolator.HIDE_INTERPOLATOR);
            anim.setDuration(200L);
            anim.setAnimationListener(new HideAnimationListener(this, fromUser, listener));
            this.view.startAnimation(anim);
        }

    }

    /**
     * startValue and delta are captured in reset, so each run starts from the shadow's current
     * size: if the size is 9 and the target is 6, delta is -3 and halfway gives 7.5.
     */
    abstract class ShadowAnimation extends Animation {
        private float startValue;
        private float delta;

        private ShadowAnimation() {
        }

        protected abstract float getTargetShadowSize();

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Shadow size = startValue + delta * interpolatedTime.
            FabImpl.this.shadowDrawable.setCurrentShadowSize(this.startValue + this.delta * interpolatedTime);
        }

        @Override
        public void reset() {
            super.reset();
            this.startValue = FabImpl.this.shadowDrawable.getCurrentShadowSize();
            this.delta = this.getTargetShadowSize() - this.startValue;
        }
    }

    class PressedShadowAnimation extends ShadowAnimation {
        private PressedShadowAnimation() {
        }

        @Override
        protected float getTargetShadowSize() {
            return FabImpl.this.elevation + FabImpl.this.pressedTranslationZ;
        }
    }

    class DefaultShadowAnimation extends ShadowAnimation {
        private DefaultShadowAnimation() {
        }

        @Override
        protected float getTargetShadowSize() {
            return FabImpl.this.elevation;
        }
    }
}
