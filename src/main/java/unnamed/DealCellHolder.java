/*
 * Holds one deal row and binds a Deal to its three sections, which share the same item view.
 */
package unnamed;

import android.view.View;

public class DealCellHolder extends ItemViewHolder<Deal> {
    private DealPricesSection dealHeader;
    private DealInfoSection dealPrice;
    private MerchantSection dealFooter;

    public DealCellHolder(View itemView) {
        // initView runs right after super, so the sections exist before bindDeal can be called.
        super(itemView);
        initView();
    }

    /**
     * Every section gets the same Deal; the boolean arguments are passed as false for all three.
     */
    public void bindDeal(Deal data) {
        this.dealHeader.bindDeal(data, false, false);
        this.dealPrice.bindDeal(data, false);
        this.dealFooter.bindMerchant(data, false);
    }

    @Override
    public void initView() {
        this.dealHeader = new DealPricesSection(this.getItemView(), false);
        this.dealPrice = new DealInfoSection(this.getItemView());
        this.dealFooter = new MerchantSection(this.getItemView());
    }
}
