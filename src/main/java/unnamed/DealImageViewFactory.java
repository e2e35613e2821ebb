/*
 * Supplies the views an ImageSwitcher shows, each one a DealImageView built on the owning
 * section's switcher. The switcher must be assigned before this factory is set, because setting
 * the factory creates the views at once.
 */
package unnamed;

import android.view.View;
import android.widget.ViewSwitcher;

import com.veldadex.oferplan.ui.deal.DealImageView;

class DealImageViewFactory implements ViewSwitcher.ViewFactory {
    final DealPricesSection owner;

    DealImageViewFactory(DealPricesSection section) {
        owner = section;
    }

    @Override
    public View makeView() {
        return new DealImageView(owner.imageSwitcher);
    }
}
