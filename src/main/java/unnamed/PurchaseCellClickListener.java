/*
 * Per-cell click listener created by PurchaseAdapter. It forwards the CouponDetail captured at
 * bind time to the adapter's current PurchaseClickListener.
 */
package unnamed;

import android.view.View;

class PurchaseCellClickListener implements View.OnClickListener {

    final PurchaseAdapter adapter;
    final CouponDetail purchase;

    PurchaseCellClickListener(PurchaseAdapter adapter, CouponDetail purchase) {
        this.adapter = adapter;
        this.purchase = purchase;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPurchaseClick(purchase);
    }
}
