/*
 * Binds a deal as an expandable-list group row by delegating to a MerchantDealViewHolder built
 * over the same item view; initView must run before bindDeal.
 */
package unnamed;

import android.view.View;

public class DealCellViewHolder extends ItemViewHolder<Deal> {

    private MerchantDealViewHolder merchantHolder;

    public DealCellViewHolder(View view) {
        super(view);
    }

    /**
     * Relies on merchantHolder having been created by initView; otherwise there is nothing to
     * delegate to.
     */
    public void bindDeal(Deal deal) {
        merchantHolder.bindDeal(deal);

    }

    @Override
    public void initView() {
        merchantHolder = new MerchantDealViewHolder(getItemView());
        merchantHolder.initView();
    }

}
