/*
 * Shows sales figures for one purchase option: the title, the item count and the total redeemed
 * amount. The title is hidden when the deal has only one option, and the count label depends on
 * the option's status.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class SalesOptionViewHolder extends ItemViewHolder<PurchaseOption> {

    protected TextView titleText;
    protected TextView itemsText;
    protected TextView amountText;

    public SalesOptionViewHolder(View view) {
        super(view);
        initView();
    }

    @Override
    public void initView() {
        titleText = (TextView)getItemView().findViewById(R.id.salesOptionTitleTextView);
        itemsText = (TextView)getItemView().findViewById(R.id.salesOptionItemsPurchasedTextView);
        amountText = (TextView)getItemView().findViewById(R.id.salesOptionTotalAmountTextView);
    }

    public void bindOption(PurchaseOption option) {
        if (option!=null) {
            // The option must reference its deal, whose option count decides whether the title row
            // is needed.
            if (option.getDeal().getOptions().size() == 1) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(option.getTitle());
            }
            // FLEX options count redeemed operations, while all other statuses count purchased
            // units; a count of 1 uses the singular word.
            switch (option.getStatus()) {
                case FLEX:
                    if (option.getTotalRedeemed() == 1) {
                        itemsText.setText(String.format("%d operación", option.getTotalRedeemed()));
                    } else {
                        itemsText.setText(String.format("%d operaciones", option.getTotalRedeemed()));
                    }
                    break;
                default:
                    if (option.getTotalPurchased() == 1) {
                        itemsText.setText(String.format("%d unidad", option.getTotalPurchased()));
                    } else {
                        itemsText.setText(String.format("%d unidades", option.getTotalPurchased()));
                    }
                    break;
            }
            // The amount is formatted with two decimals in the default locale, followed by the
            // euro sign; for example, 12.5 becomes "12.50€" or "12,50€".
            amountText.setText(String.format("%1.2f€", option.getTotalRedeemedAmount()));
        }
    }

}
