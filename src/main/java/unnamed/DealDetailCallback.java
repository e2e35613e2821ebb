/*
 * Fills the deal detail screen once the deal detail request succeeds. The deal is stored on the
 * activity, tracking is cleared, and each section helper is bound in turn. Sections are then shown
 * or hidden from the deal's type and from which text fields are non-empty. Finally the bottom
 * button is configured as either a pay action or a buy action.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;

import org.json.JSONException;

public class DealDetailCallback extends ResponseHandler<Deal> {

    final UsuarioDealDetailActivity activity;

    public DealDetailCallback(UsuarioDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Deal data) throws JSONException {
        super.onSuccess(data);
        // The deal is stored first because later handlers, such as share, map and the Flex
        // callbacks, read it back through getDeal.
        UsuarioDealDetailActivity.setDeal(activity, data);
        UsuarioDealDetailActivity.setTrackingInfo(activity, null);

        UsuarioDealDetailActivity.getImageHelper(activity).bindDeal(data, true, false);

        UsuarioDealDetailActivity.getShareHelper(activity).setDeal(data);

        UsuarioDealDetailActivity.getTitleHelper(activity).bindDeal(data, true);

        // opción de merchantInfo -> bind!
        UsuarioDealDetailActivity.getMerchantHelper(activity).bindMerchant(data, true);

        // Reservation is offered only for FLEX deals that also have a phone; a FLEX deal with an
        // empty phone still hides it.
        if (data.getType().equals(ItemType.FLEX) && !ValueUtils.isEmptyString(data.getPhone())) {
            UsuarioDealDetailActivity.getReservationLayout(activity).setVisibility(View.VISIBLE);
            UsuarioDealDetailActivity.getReservationHelper(activity).bindDeal(data);
        } else {
            UsuarioDealDetailActivity.getReservationLayout(activity).setVisibility(View.GONE);
        }

        UsuarioDealDetailActivity.getStatsHelper(activity).bindDeal(data);

        if (data.getType().equals(ItemType.FLEX)) {
            UsuarioDealDetailActivity.getAvailabilityHelper(activity).bindDeal(data);
            UsuarioDealDetailActivity.getAvailabilityLayout(activity).setVisibility(View.VISIBLE);
        } else {
            UsuarioDealDetailActivity.getAvailabilityLayout(activity).setVisibility(View.GONE);
        }

        // HTML is rendered with the activity's image getter and tag handler, so embedded images
        // become the getter's placeholder drawables.
        UsuarioDealDetailActivity.getDescriptionTextView(activity).setText(Html.fromHtml(data.getDescription(), UsuarioDealDetailActivity.getImageGetter(activity), UsuarioDealDetailActivity.getTagHandler(activity)));

        // debug
        if (OpfApplication.isDebuggable()) {
            // Only in debuggable builds: toString(2) pretty-prints the raw JSON with two-space
            // indentation and may throw the JSONException this method declares.
            if (data.getDetailJson() != null) {
                UsuarioDealDetailActivity.getDebugHeaderLayout(activity).setVisibility(View.VISIBLE);
                UsuarioDealDetailActivity.getDebugSection(activity).setTitle("Deal detail JSONObject");
                UsuarioDealDetailActivity.getDebugTextView(activity).setText(data.getDetailJson().toString(2));
            } else {
                UsuarioDealDetailActivity.getDebugHeaderLayout(activity).setVisibility(View.GONE);
            }
            // The debug body always starts collapsed; only its header is shown.
            UsuarioDealDetailActivity.getDebugLayout(activity).setVisibility(View.GONE);
        }
        // -- fin debug

        UsuarioDealDetailActivity.getAddressHelper(activity).bindDeal(data);

        UsuarioDealDetailActivity.getAddressHelper(activity).bindDeal(data);

        // The header mirrors whatever visibility the address helper left on the address layout, so
        // this check must follow bindDeal; the body is then collapsed regardless.
        if (UsuarioDealDetailActivity.getAddressLayout(activity).getVisibility() == View.VISIBLE) {
            UsuarioDealDetailActivity.getAddressHeaderLayout(activity).setVisibility(View.VISIBLE);
        } else {
            UsuarioDealDetailActivity.getAddressHeaderLayout(activity).setVisibility(View.GONE);
        }
        UsuarioDealDetailActivity.getAddressLayout(activity).setVisibility(View.GONE);

        // condiciones
        if (!ValueUtils.isEmptyString(data.getConditions())) {
            UsuarioDealDetailActivity.getConditionsHeaderLayout(activity).setVisibility(View.VISIBLE);
            UsuarioDealDetailActivity.getConditionsTextView(activity).setText(Html.fromHtml(data.getConditions(), UsuarioDealDetailActivity.getImageGetter(activity), UsuarioDealDetailActivity.getTagHandler(activity)));
        } else {
            UsuarioDealDetailActivity.getConditionsHeaderLayout(activity).setVisibility(View.GONE);
        }
        // As with the address section, the header appears only when conditions text exists, and
        // the body always starts collapsed.
        UsuarioDealDetailActivity.getConditionsLayout(activity).setVisibility(View.GONE);

        // infolocal
        if (!ValueUtils.isEmptyString(data.getLocalInfo())) {
            UsuarioDealDetailActivity.getLocalInfoHeaderLayout(activity).setVisibility(View.VISIBLE);
            UsuarioDealDetailActivity.getLocalInfoTextView(activity).setText(Html.fromHtml(data.getLocalInfo(), UsuarioDealDetailActivity.getImageGetter(activity), UsuarioDealDetailActivity.getTagHandler(activity)));
        } else {
            UsuarioDealDetailActivity.getLocalInfoHeaderLayout(activity).setVisibility(View.GONE);
        }
        // Local info follows the same header-visible, body-collapsed pattern, keyed on non-empty
        // text.
        UsuarioDealDetailActivity.getLocalInfoLayout(activity).setVisibility(View.GONE);

        // buybutton & footer
        String footerRightText = data.getAvailabilityMessage();
        // FLEX deals always get an enabled orange "Pagar" button that asks for Flex info. Other
        // deals get a buy button that is enabled with "COMPRAR" when there is no availability
        // message. If there is a message, for example a sold-out note, the button is disabled and
        // shows that text instead.
        if (data.getType().equals(ItemType.FLEX)) {
            UsuarioDealDetailActivity.getBuyButton(activity).setBackgroundResource(R.drawable.sw_orange_button_background);
            UsuarioDealDetailActivity.getBuyButton(activity).setEnabled(true);
            UsuarioDealDetailActivity.getBuyButton(activity).setText("Pagar");
            // The listener gets this callback, not the activity, and reaches the activity through
            // parent.activity.
            UsuarioDealDetailActivity.getBuyButton(activity).setOnClickListener(new PayClickListener(this));
        } else {
            if (footerRightText == null) {
                UsuarioDealDetailActivity.getBuyButton(activity).setEnabled(true);
                UsuarioDealDetailActivity.getBuyButton(activity).setText("COMPRAR");
            } else {
                UsuarioDealDetailActivity.getBuyButton(activity).setEnabled(false);
                UsuarioDealDetailActivity.getBuyButton(activity).setText(footerRightText);
            }
            UsuarioDealDetailActivity.getBuyButton(activity).setBackgroundResource(R.drawable.sw_blue_light_button_background);
            UsuarioDealDetailActivity.getBuyButton(activity).setOnClickListener(new BuyClickListener(this));
        }
    }

}
