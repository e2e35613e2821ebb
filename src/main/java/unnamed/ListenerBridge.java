package unnamed;

/**
 * Passes the backend's events on to the listener with the public handle.
 */
class ListenerBridge implements AnimatorHandle.Backend.BackendListener {
    final AnimatorHandle handle;
    final AnimatorHandle.Listener listener;

    ListenerBridge(AnimatorHandle handle, AnimatorHandle.Listener listener) {
        this.handle = handle;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.onStart(handle);
    }

    @Override
    public void onEnd() {
        listener.onEnd(handle);
    }

    @Override
    public void onCancel() {
        listener.onCancel(handle);
    }
}
