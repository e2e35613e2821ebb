/*
 * Builds an ecommerce tracking hit for an order. It takes the screen's page name, stamps the
 * current time in milliseconds with fixed ecommerce flags, and adds client, order and shop values.
 */
package unnamed;

import java.util.HashMap;

public class EcommerceHit extends AnalyticsTracker {
    public EcommerceHit(ScreenActivity activity, PurchaseCalculator calculator, CouponDetail order) {

        super(activity.getViewTrackingInfo().getValue(TrackingParam.name, true));

        long time = System.currentTimeMillis();
        setValue(TrackingParam.ns__t, Long.toString(time));

        setValue(TrackingParam.ns_commerce, "true");
        setValue(TrackingParam.ns_type, "hidden");

        // The prefixes give, for example, "AVC42" for user id 42, and "ORDERID" followed by the
        // invoice reference.
        setValue(TrackingParam.ns_client_id, "AVC" + calculator.getSelection().getUserId());
        setValue(TrackingParam.ns_order_id, "ORDERID" + order.getInvoiceReference());

        setValue(TrackingParam.ns_shop, getValue(TrackingParam.ns_site, true));

        setValue(TrackingParam.ns_sv, "2.0;custom");
        setValue(TrackingParam.ns_ec_sv, "6.1110.17;custom");
    }

    /**
     * Widens toMap to public and returns the parent's map unchanged.
     */
    @Override
    public HashMap<String, String> toMap() {
        return super.toMap();
    }

    public HashMap<String, String> getParams() {
        return toMap();
    }
}
