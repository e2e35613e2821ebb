package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

public class DeliveryTypeListener implements ItemCallback {

    final OrderActivity activity;

    public DeliveryTypeListener(OrderActivity activity) {
        this.activity = activity;
    }

    /**
     * ENVIO asks for a shipping address. TIENDA does nothing with no stores, opens the store
     * picker for several, and sets store delivery directly when there is exactly one.
     */
    public void selectDelivery(DeliveryType deliveryType) {
        switch (deliveryType) {
            case ENVIO:
                activity.selectShippingAddress();
                break;
            case TIENDA:
                if (ValueUtils.isEmptyCollection(OrderActivity.getStores(activity))) {
                    return;
                }
                if (OrderActivity.getStores(activity).size() > 1) {
                    activity.selectStore();
                } else {
                    OrderActivity.getOrderLine(activity).setDeliveryMode(deliveryType);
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
