/*
 * Routes a chosen delivery type to the next order step; it serves as an item callback whose
 * onSuccess value must be a DeliveryType.
 */
package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

public class DeliveryTypeListener implements ItemCallback {

    final OrderActivity activity;

    public DeliveryTypeListener(OrderActivity activity) {
        this.activity = activity;
    }

    public void selectDelivery(DeliveryType deliveryType) {
        switch (deliveryType) {
            case ENVIO:
                activity.openDeliveryFields();
                break;
            case TIENDA:
                // With no pickup points the store choice is ignored; with more than one the user
                // picks from the address list, and with exactly one it is applied directly.
                if (ValueUtils.isEmptyCollection(activity.pickupPoints)) {
                    return;
                }
                if (activity.pickupPoints.size() > 1) {
                    activity.openAddressList();
                } else {
                    activity.calculator.setDeliveryMode(deliveryType);
                    activity.populateViews();
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        selectDelivery((DeliveryType) o);
    }

    @Override
    public void onError(Exception e) {

    }

}
