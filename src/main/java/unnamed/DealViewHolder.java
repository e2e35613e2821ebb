/*
 * Row holder that splits a deal cell into price, info and merchant sections. initView creates the
 * three sections on the item view, and bindDeal forwards the deal to each, so initView must have
 * run before bindDeal.
 */
package unnamed;

import android.view.View;

public class DealViewHolder extends ItemViewHolder<Deal> {

    ////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////

    private final boolean showImage;
    /**
     * Both flags are set after the super constructor returns. initView does not read them; they
     * reach the sections only at bind time.
     */
    private final boolean showFlexImage;

    private DealPricesSection priceSection;
    private DealInfoSection infoSection;
    private MerchantSection merchantSection;

    ////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////

    public DealViewHolder(View itemView, boolean showImage, boolean showFlexImage) {
        super(itemView);

        this.showImage = showImage;
        this.showFlexImage = showFlexImage;
    }

    ////////////////////////////////////////////////////////////////////////////
    // ItemViewHolder
    ////////////////////////////////////////////////////////////////////////////

    public void bindDeal(Deal deal) {
        // showImage goes to the price section as its flex flag and showFlexImage as its
        // synchronous flag. showImage is also the second argument for the info and merchant
        // sections.
        priceSection.bindDeal(deal, showImage, showFlexImage);
        infoSection.bindDeal(deal, showImage);
        merchantSection.bindMerchant(deal, showImage);
    }

    @Override
    public void initView() {
        // Passing false keeps the plain image view and drops the image switcher.
        priceSection = new DealPricesSection(getItemView(), false);
        infoSection = new DealInfoSection(getItemView());
        merchantSection = new MerchantSection(getItemView());
    }

}
