/*
 * Handles the purchase request's outcome for the order screen. Success records the success page,
 * sends comScore order lines and Google Analytics transaction and item maps, then finishes with a
 * "showCredits" result; API errors and other failures record the failure page and show an error
 * dialog or message.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.comscore.analytics.comScore;
import com.google.android.gms.analytics.Tracker;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.order.OrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PurchaseResultCallback2 extends ApiCallback<CouponDetail> {

    final OrderActivity activity;

    public PurchaseResultCallback2(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiException e) {
        super.onApiError(e);
        // A failed API purchase is tracked as the compra.fallo-operacion page before any dialog is
        // shown.
        activity.setTrackingInfo(new PageTrackingInfo("compra", null, "fallo-operacion", null).setName("compra.fallo-operacion"));

        // A blocked-user error code logs the user out and sets a "pinBlocked" result, so the
        // calling screen learns why the order ended.
        if (ApiError.isUserBlocked(e.getErrorCode())) {
            ApiClient.logout(activity, null);
            Intent intent = new Intent();
            intent.setAction("pinBlocked");
            activity.setResult(Activity.RESULT_OK, intent);
            new ErrorDialogListener(activity.getAlertDialogHelper(), "Comprar", "Se ha superado el número máximo de reintentos", true).showError(e);
        } else {
            new ErrorDialogListener(activity.getAlertDialogHelper(), "Comprar", "Se ha producido un error", false).showError(e);
        }
    }

    @Override
    public void handleData(CouponDetail data) {
        activity.setTrackingInfo(new PageTrackingInfo("compra", null, "exito-compra", null).setName("compra.exito-compra"));
        if (OpfApplication.isCurrentMediaUseComscore()) {
            List<EcommerceHit> list = new ArrayList<>();

            EcommerceHit trackingInfo = activity.buildProductHit(data);
            if (trackingInfo != null) {
                list.add(trackingInfo);
            }
            trackingInfo = activity.buildShippingHit(data);
            if (trackingInfo != null) {
                list.add(trackingInfo);
            }
            trackingInfo = activity.buildDiscountHit(data);
            if (trackingInfo != null) {
                list.add(trackingInfo);
            }

            // Each hit carries the total line count and its 1-based position: with product,
            // shipping and discount hits all present, they get ns_orderlines "3" and ids "1", "2",
            // "3"; with no shipping hit, "2" and ids "1", "2".
            int pos = 0;
            for (EcommerceHit ecommerceHit : list) {
                ecommerceHit.setValue(TrackingParam.ns_orderlines, Integer.toString(list.size()));
                ecommerceHit.setValue(TrackingParam.ns_orderline_id, Integer.toString(++pos));
                AnalyticsTracker.logValues("TRACKING.comscorePurchaseTrackingInfo", ecommerceHit);
                // In preproduction the hits are still logged but not sent to comScore.
                if (!OpfApplication.isPreproduction()) {
                    comScore.hidden(ecommerceHit.getParams());
                }
            }
        }

        Map<String, String> gaTransactionMap = activity.buildTransactionMap(data);
        Map<String, String> gaItemMap = activity.buildItemMap(data);
        // Both maps are built once and sent to every media tracker; with no trackers nothing is
        // sent or logged.
        for (Tracker tracker : OpfApplication.getMediaTrackers()) {
            AnalyticsTracker.logMap("TRACKING.gaTransactionVariableMap", gaTransactionMap);
            AnalyticsTracker.logMap("TRACKING.gaItemVariableMap", gaItemMap);
            tracker.send(gaTransactionMap);
            tracker.send(gaItemMap);
        }

        // Tell the caller to show the credits screen
        Intent intent = new Intent("showCredits");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(Exception e) {
        // Non-API failures get a fixed retry message instead of the error's own details.
        super.onFailure(e);
        activity.setTrackingInfo(new PageTrackingInfo("compra", null, "fallo-operacion", null).setName("compra.fallo-operacion"));
        activity.getAlertDialogHelper().showErrorMessage("Comprar", "Error en la transacción, por favor inténtelo de nuevo pasados unos minutos");
    }

}
