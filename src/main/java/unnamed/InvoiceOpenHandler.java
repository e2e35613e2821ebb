/*
 * Deal list adapter for the merchant home screen in which tapping a purchase option starts the
 * invoice screen for that deal and option.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;
import com.veldadex.oferplan.ui.invoice.MerchantInvoiceActivity;

public class InvoiceOpenHandler extends DealOptionsAdapter {

    final MerchantHomeActivity activity;

    public InvoiceOpenHandler(final MerchantHomeActivity activity, final ExpandableListView listView) {
        super(listView);
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(final View v, final Deal deal, final PurchaseOption option) {
        // Every child click is sent to onInvoiceClick.
        return this.onInvoiceClick(v, (Deal) deal, (PurchaseOption) option);
    }

    /**
     * The invoice activity starts first with 2, the deal and the option; the return value is
     * whatever the base onChildClick gives for the same click.
     */
    public boolean onInvoiceClick(final View v, final Deal deal, final PurchaseOption option) {
        MerchantInvoiceActivity.start(this.activity, 2, deal, option);
        return super.onChildClick(v, deal, option);
    }
}
