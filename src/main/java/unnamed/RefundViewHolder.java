/*
 * Fills one refund row from a Voucher. initView looks up and clears the row's views when the
 * holder is created. bind then sets the type icon, the reference, the update time, the card line
 * and the amount.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class RefundViewHolder extends ItemViewHolder<Voucher> {

    protected ImageView statusImage;
    protected TextView titleView;
    protected TextView commentView;
    protected TextView dateView;
    protected TextView cardView;
    protected TextView amountView;

    public RefundViewHolder(View itemView) {
        super(itemView);
        initView();
    }


    public void bind(Voucher data) {
        // A null voucher leaves the row exactly as initView cleared it.
        if(data != null) {
            switch (data.getType()) {

                // FLEX vouchers get the flex icon, UNKNOWN hides the icon and removes its space,
                // and every other type shows the normal deal icon.
                case FLEX:
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.ic_deal_flex);
                    break;
                case UNKNOWN:
                    statusImage.setVisibility(View.GONE);
                    break;
                default:
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.ic_deal_normal);
                    break;
            }

            commentView.setText(data.getReference());

            dateView.setText(FormFieldBuilder.formatDateTime(data.getUpdated()));

            // The card line is a fixed masked prefix, then the voucher's image URL field, three
            // spaces, "CAD: " and the description.
            cardView.setText("**** **** **** " + data.getImageUrl() + "   CAD: " + data.getDescription());


            // The amount is written only when the voucher has a status. Otherwise the field keeps
            // the empty text set in initView.
            if(data.getStatus() != null) {
                amountView.setText(Html.fromHtml(String.format("%s%s", data.getAmount(), "€")));
            }

        }

    }


    @Override
    public void initView() {

        // Each view is cleared right after lookup, so a recycled row does not show its previous
        // voucher's data before bind writes the new values.
        statusImage = (ImageView) getItemView().findViewById(R.id.refundDealTypeImageView);
        statusImage.setImageBitmap(null);

        titleView = (TextView) getItemView().findViewById(R.id.refundDealTitleTextView);
        titleView.setText("");

        commentView = (TextView) getItemView().findViewById(R.id.refundCommentTextView);
        commentView.setText("");

        dateView = (TextView) getItemView().findViewById(R.id.refundDateTimeTextView);
        dateView.setText("");

        cardView = (TextView) getItemView().findViewById(R.id.refundCardTextView);
        cardView.setText("");

        amountView = (TextView) getItemView().findViewById(R.id.refundAmountTextView);
        amountView.setText("");

    }
}
