/*
 * Fills a deal cell's merchant name and short location line. The name prefers the alternative
 * merchant name. The location prefers the deal's alternative address, then the first pickup
 * point's formatted address if it has a town, then its street, and otherwise stays hidden.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.veldadex.oferplan.heraldo.R;

import java.util.List;

public class MerchantSection {

    protected View view;
    protected TextView merchantNameView;
    protected TextView merchantLocationView;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public MerchantSection(View view) {
        this.view = view;

        initViews();
    }

    public TextView getLocationView() {
        return merchantLocationView;
    }

    public void bindMerchant(Deal deal, boolean showArrow) {
        if (!ValueUtils.isEmptyString(deal.getMerchantAlt())) {
            merchantNameView.setText(deal.getMerchantAlt());
        } else {
            merchantNameView.setText(deal.getMerchant());
        }

        // The line is hidden first, so a deal with no usable location never shows the previous
        // deal's text.
        merchantLocationView.setVisibility(View.GONE);

        if (!ValueUtils.isEmptyString(deal.getAlternativeAddress())) {
            merchantLocationView.setText(deal.getAlternativeAddress());
            merchantLocationView.setVisibility(View.VISIBLE);
        } else {
            List<PickupPoint> pickupPoints = deal.getAddresses();
            PickupPoint pickupPoint = null;
            // Only the first pickup point is used; a null or empty list leaves the line hidden.
            if ((pickupPoints != null) && !pickupPoints.isEmpty()) {
                pickupPoint = pickupPoints.get(0);
            }
            if (pickupPoint != null) {
                if (!ValueUtils.isEmptyString(pickupPoint.getTown())) {
                    // The cast selects the LatLng overload of formatAddress. The result is parsed
                    // as HTML, with an image getter bound to the location view.
                    String address = pickupPoint.formatAddress((LatLng) null);

                    merchantLocationView.setText(Html.fromHtml(address, new HtmlSymbolImageGetter(merchantLocationView), null));
                    merchantLocationView.setVisibility(View.VISIBLE);
                } else if (!ValueUtils.isEmptyString(pickupPoint.getStreet())) {
                    merchantLocationView.setText(pickupPoint.getStreet());
                    merchantLocationView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void initViews() {
        merchantNameView = (TextView) view.findViewById(R.id.dealMerchantNameTextView);
        merchantNameView.setText("");

        merchantLocationView = (TextView) view.findViewById(R.id.dealMerchantLocationTextView);
        merchantLocationView.setVisibility(View.GONE);
        merchantLocationView.setText("");
    }

}
