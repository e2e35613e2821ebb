/*
 * Wraps an abstract Backend behind a public animation handle, forwarding every setter, query,
 * start and cancel call unchanged to the backend given at construction. Listeners are the only
 * place it adds work: each non-null public listener is wrapped in a bridge that also receives this
 * handle, because the backend's own listener callbacks take no arguments. The constructor is
 * package-private, so handles are created inside the package, for instance by a Factory
 * implementation.
 */
package unnamed;

import android.view.animation.Interpolator;

public class AnimatorHandle {

    private final Backend backend;

    AnimatorHandle(Backend backend) {
        this.backend = backend;
    }

    public void start() {
        this.backend.start();
    }

    public void setPosition(float x, float y) {
        this.backend.setPosition(x, y);
    }

    public void setRepeatCount(int count) {
        this.backend.setRepeatCount(count);
    }

    public void setRange(int begin, int end) {
        this.backend.setRange(begin, end);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.backend.setInterpolator(interpolator);
    }

    /**
     * A non-null listener is wrapped together with this handle so its callbacks can report which
     * handle fired. Null is passed on as an explicitly typed null instead of a bridge.
     */
    public void setListener(Listener listener) {
        if (listener != null) {
            this.backend.setListener(
                    new ListenerBridge(this, listener));
        } else {
            this.backend.setListener((Backend.BackendListener) null);
        }
    }

    /**
     * Same pattern as setListener: a non-null listener is wrapped with this handle, otherwise the
     * backend receives a typed null.
     */
    public void setUpdateListener(UpdateListener listener) {
        if (listener != null) {
            this.backend.setUpdateListener(
                    new UpdateListenerBridge(this, listener));
        } else {
            this.backend.setUpdateListener((Backend.BackendUpdateListener) null);
        }
    }

    public boolean isRunning() {
        return this.backend.isRunning();
    }

    public int getRepeatCount() {
        return this.backend.getRepeatCount();
    }

    public float getAnimatedValue() {
        return this.backend.getAnimatedValue();
    }

    public void cancel() {
        this.backend.cancel();
    }

    public float getProgress() {
        return this.backend.getProgress();
    }

    public long getDuration() {
        return this.backend.getDuration();
    }

    /**
     * Contract a concrete animation engine implements. A handle holds exactly one backend and
     * cannot replace it, since the field is final.
     */
    abstract static class Backend {

        abstract void start();
        abstract void setPosition(float x, float y);
        abstract void setRepeatCount(int count);
        abstract void setRange(int begin, int end);
        abstract void setInterpolator(Interpolator interpolator);
        abstract void setListener(BackendListener listener);
        abstract void setUpdateListener(BackendUpdateListener listener);
        abstract boolean isRunning();
        abstract int getRepeatCount();
        abstract float getAnimatedValue();
        abstract void cancel();
        abstract float getProgress();
        abstract long getDuration();

        interface BackendUpdateListener {
            void onUpdate();
        }

        interface BackendListener {
            void onStart();
            void onEnd();
            void onCancel();
        }
    }

    interface Factory {
        AnimatorHandle create();
    }

    /**
     * No-op Listener, so a caller can subclass it and override only the callbacks it needs.
     */
    static class ListenerAdapter
            implements Listener {

        @Override
        public void onStart(AnimatorHandle handle) { }
        @Override
        public void onEnd(AnimatorHandle handle) { }
        @Override
        public void onCancel(AnimatorHandle handle) { }
    }

    public interface Listener {
        void onStart(AnimatorHandle handle);
        void onEnd(AnimatorHandle handle);
        void onCancel(AnimatorHandle handle);
    }

    public interface UpdateListener {
        void onUpdate(AnimatorHandle handle);
    }
}
