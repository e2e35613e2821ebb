/*
 * Map item pairing a deal with one of its pickup points. Its position is the pickup point's
 * location, so two items for the same deal with different points sit at different places.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class DealMapItem implements MapItem2 {

    protected final Deal deal;
    protected final PickupPoint merchant;

    public DealMapItem(Deal deal, PickupPoint merchant) {
        this.deal = deal;
        this.merchant = merchant;
    }

    @Override
    public LatLng getPosition() {
        return merchant.getLocation();
    }

    public Deal getDeal() {
        return deal;
    }

    public PickupPoint getMerchant() {
        return merchant;
    }

}
