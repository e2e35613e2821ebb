/*
 * Shows the location part of a deal: either an HTML map text or a list of pickup points, never
 * both. The constructor looks up the child views and builds the address adapter around the list
 * layout, so bindDeal can be called right after construction. Each bind first hides both parts,
 * then makes the whole section visible only if one of them ended up shown.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

import java.util.List;

public class AddressSection {

    protected View view;
    protected TextView alternativeTextView;
    protected TextView emptyListTextView;
    protected LinearLayout addressListLayout;

    /**
     * Wraps addressListLayout. Its inner adapter receives the pickup points and has
     * emptyListTextView set as its empty view.
     */
    protected DireccionGridAdapter addressAdapter;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public AddressSection(View view) {
        this.view = view;

        initViews();
    }

    public DireccionGridAdapter getAddressAdapter() {
        return addressAdapter;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Main
    ///////////////////////////////////////////////////////////////////////////

    public void bindDeal(Deal deal) {
        // Both parts start hidden on every bind, so content from a previous deal never stays
        // visible.
        alternativeTextView.setVisibility(View.GONE);

        addressListLayout.setVisibility(View.GONE);

        // Map text takes priority. When it is present the address list is not touched at all, so
        // it keeps whatever items it already had.
        if (!ValueUtils.isEmptyString(deal.getMapText())) {
            alternativeTextView.setText(Html.fromHtml(deal.getMapText()));
            alternativeTextView.setVisibility(View.VISIBLE);
        } else {
            List<PickupPoint> pickupPoints = deal.getAddresses();
            if (!ValueUtils.isEmptyCollection(pickupPoints)) {
                addressListLayout.setVisibility(View.VISIBLE);
                addressAdapter.getAdapter().setItems(pickupPoints);
            }
        }

        // The section is visible only if a branch above showed one part. A deal with neither map
        // text nor addresses hides it entirely.
        if ((alternativeTextView.getVisibility() == View.VISIBLE) || (addressListLayout.getVisibility() == View.VISIBLE)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Setup
    ///////////////////////////////////////////////////////////////////////////

    public void initViews() {
        alternativeTextView = (TextView) view.findViewById(R.id.dealAddressTextoAlternativoMapaTextView);
        emptyListTextView = (TextView) view.findViewById(R.id.dealAddressDireccionEmptyListTextView);
        addressListLayout = (LinearLayout) view.findViewById(R.id.dealAddressDireccionListLayout);

        addressAdapter = new DireccionGridAdapter(addressListLayout);

        addressAdapter.getAdapter().setEmptyView(emptyListTextView);
    }

}
