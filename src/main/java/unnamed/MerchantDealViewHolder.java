/*
 * View holder for a merchant deal row that shows prices through a DealPricesSection plus the deal
 * title. It also has an option-title line that stays hidden until bindOption is called. initView
 * must run before either bind method.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class MerchantDealViewHolder extends ItemViewHolder<Deal> {

    private View imageLayout;
    private DealPricesSection imageHolder;
    private TextView titleText;
    private TextView optionTitleText;

    public MerchantDealViewHolder(View view) {
        super(view);
    }

    public void bindDeal(Deal deal) {
        // Both flags are passed as false to the prices section for this compact row.
        imageHolder.bindDeal(deal, false, false);
        titleText.setText(deal.getTitle());
    }

    public void bindOption(PurchaseOption option) {
        optionTitleText.setText(option.getTitle());
        // The option line is revealed only here, and initView hides it again.
        optionTitleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        imageLayout = (View)getItemView().findViewById(R.id.dealImageLayout);
        imageHolder = new DealPricesSection(imageLayout, false);
        titleText = (TextView)getItemView().findViewById(R.id.merchantDealTitleTextView);
        titleText.setVisibility(View.VISIBLE);
        optionTitleText = (TextView)getItemView().findViewById(R.id.merchantDealOptionTitleTextView);
        optionTitleText.setText("");
        optionTitleText.setVisibility(View.GONE);
    }
}
