/*
 * Routes the user after payment details load successfully. The payment JSON may be shown in debug
 * builds. The stored deal's cart is then refreshed from the payment data, and the next screen is
 * chosen from its options: calendar, single-option order or option list. An empty option list
 * shows a toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.order.OrderActivity;
import com.veldadex.oferplan.ui.order.OrderCalendarActivity;
import com.veldadex.oferplan.ui.order.OrderOptionListActivity;

import java.util.List;

import org.json.JSONException;

public class PurchaseResultCallback extends ResponseHandler<PurchaseDetail> {

    final UsuarioDealDetailActivity activity;

    public PurchaseResultCallback(UsuarioDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PurchaseDetail detail) throws JSONException {
        super.onSuccess(detail);
        // debug: se muestra el JSON del detalle de pago
        if (OpfApplication.isDebuggable() && detail.toJson() != null) {
            UsuarioDealDetailActivity.getDebugHeaderLayout(activity).setVisibility(View.VISIBLE);
            UsuarioDealDetailActivity.getDebugSection(activity).setTitle("Payment detail JSONObject");
            UsuarioDealDetailActivity.getDebugTextView(activity).setText(detail.toJson().toString(2));
        }
        // actualizamos el deal con los datos del purchase
        Deal deal = UsuarioDealDetailActivity.getDeal(activity);
        // The cart is parsed into the deal already stored on the activity, so later reads of
        // getDeal see the updated options.
        deal.parseCart(detail.getDealInfo().getCartJson());
        List<PurchaseOption> options = deal.getOptions();
        if (!ValueUtils.isEmptyCollection(options)) {
            // A calendar option takes precedence over the option count and opens the calendar
            // screen with request code 4.
            if (deal.hasCalendarOption()) {
                // con calendario se muestra el "calendario"
                OrderCalendarActivity.start(activity, 4, detail, deal);
            } else if (options.size() == 1) {
                // With exactly one option, its pack id preselects it and the order screen opens
                // directly with request code 3.
                int optionId = options.get(0).getPackId();
                OrderActivity.start(activity, 3, detail, deal, optionId);
            } else {
                // Two or more options open the list screen with request code 5 and no
                // preselection.
                OrderOptionListActivity.start(activity, 5, detail, deal, null);
            }
        } else {
            Toast.makeText(activity, "La lista de opciones está vacía", Toast.LENGTH_SHORT).show();
        }
    }

}
