package unnamed;

/**
 * Passes each backend frame on to the update listener with the public handle.
 */
class UpdateListenerBridge implements AnimatorHandle.Backend.BackendUpdateListener {
    final AnimatorHandle handle;
    final AnimatorHandle.UpdateListener listener;

    UpdateListenerBridge(AnimatorHandle handle, AnimatorHandle.UpdateListener listener) {
        this.handle = handle;
        this.listener = listener;
    }

    @Override
    public void onUpdate() {
        listener.onUpdate(handle);
    }
}
