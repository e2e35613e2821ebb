/*
 * Timer task for the deal slideshow. It runs off the UI thread, so it posts each tick to the
 * Activity behind the section's context; that context must be an Activity, or the cast throws.
 */
package unnamed;

import android.app.Activity;

import java.util.TimerTask;

class SlideshowTask extends TimerTask {
    final DealPricesSection owner;

    SlideshowTask(DealPricesSection section) {
        owner = section;
    }

    @Override
    public void run() {
        ((Activity) owner.getContext()).runOnUiThread(new SlideshowTick(this));
    }
}
