/*
 * Runs on the UI thread. It advances the section's image index and shows that image
 * asynchronously; showImageAt's modulo wraps the index.
 */
package unnamed;

class SlideshowTick implements Runnable {

    final SlideshowTask task;

    SlideshowTick(SlideshowTask slideshowTask) {
        task = slideshowTask;
    }

    @Override
    public void run() {
        task.owner.imageIndex++;
        task.owner.showImageAt(task.owner.imageIndex, false);
    }
}
