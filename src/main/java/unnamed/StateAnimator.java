/*
 * Plays an animation on a view whenever its drawable state matches one of several registered state
 * specs. Entries stay in insertion order, and setState picks the first whose spec matches. It
 * stops the running animation and starts the new one only when the choice changes and the view is
 * visible. The view is held through a weak reference so this object does not keep it alive, and
 * setView resets all state when the view changes.
 */
package unnamed;

import android.util.StateSet;
import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class StateAnimator {
    static class StateEntry {
        final int[] states;
        final Animation animation;

        private StateEntry(int[] states, Animation animation) {
            this.states = states;
            this.animation = animation;
        }
    }

    private final ArrayList<StateEntry> entries = new ArrayList<>();
    private StateEntry current = null;
    private WeakReference<View> viewRef;
    Animation currentAnimation = null;

    /**
     * One listener instance is shared by every registered animation.
     */
    private Animation.AnimationListener listener = new ClearAnimationListener(this);

    private void startAnimation(StateEntry entry) {
        currentAnimation = entry.animation;

        View view = getView();
        if (view != null) {
            view.startAnimation(currentAnimation);
        }
    }

    private void reset() {
        View view = getView();

        int n = entries.size();
        for (int i = 0; i < n; ++i) {
            Animation animation = entries.get(i).animation;
            // Only animations that belong to this animator are cleared, so one set on the view
            // elsewhere stays.
            if (view.getAnimation() == animation) {
                view.clearAnimation();
            }
        }

        viewRef = null;
        current = null;
        currentAnimation = null;

    }

    private void stopAnimation() {
        if (currentAnimation != null) {
            View view = getView();
            if (view != null) {
                if (view.getAnimation() == currentAnimation) {
                    view.clearAnimation();
                }

            }

            currentAnimation = null;
        }
    }

    View getView() {
        return viewRef == null ? null : viewRef.get();
    }

    void setView(View view) {
        View v = getView();
        // Switching to another view, or to null, drops the old view's animation and state. Passing
        // the same view again does nothing.
        if (v != view) {
            if (v != null) {
                reset();
            }

            if (view != null) {
                this.viewRef = new WeakReference<>(view);
            }
        }
    }

    void setState(int[] states) {
        StateEntry prev = null;

        int n = entries.size();
        for (int i = 0; i < n; i++) {
            StateEntry current = entries.get(i);
            // With no match the current entry becomes null and nothing plays. An empty spec
            // matches any state, so such an entry added last acts as a default.
            if (StateSet.stateSetMatches(current.states, states)){
                prev = current;
                break;
            }
        }

        if (prev != current){
            if (this.current != null){
                stopAnimation();
            }

            this.current = prev;
            View view = getView();
            if (prev != null && view != null && view.getVisibility() == View.VISIBLE){
                startAnimation(prev);
            }
        }
    }

    public void addState(int[] specs, Animation animation) {
        StateEntry entry = new StateEntry(specs, animation);

        animation.setAnimationListener(listener);

        entries.add(entry);
    }

    /**
     * Unlike stopAnimation, this leaves currentAnimation set.
     */
    public void cancelAnimation() {
        if (currentAnimation != null){
            View view = getView();
            if (view != null && view.getAnimation() == currentAnimation){
                view.clearAnimation();
            }

        }
    }

}
