/*
 * Fills one transaction row from a Voucher. initView finds the row's views and clears their text.
 * bind then writes the reference, the update time, the note, the status label and the price.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class TransactionViewHolder extends ItemViewHolder<Voucher> {

    protected ImageView statusImage;
    protected TextView typeTextView;
    protected TextView titleTextView;
    protected TextView dateTextView;
    protected TextView codeTextView;
    protected TextView statusTextView;
    protected TextView priceTextView;


    public TransactionViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    public void bind(Voucher data) {

        // An empty reference hides the title and removes its space. A non-empty reference makes
        // the title visible again, which matters because a reused row keeps the visibility from
        // its last bind.
        if(ValueUtils.isEmptyString(data.getReference())) {
            titleTextView.setVisibility(View.GONE);
        }
        else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(data.getReference());
        }
        dateTextView.setText(FormFieldBuilder.formatDateTime(data.getUpdated()));
        codeTextView.setText(data.getNote());
        statusTextView.setText(data.getStatus().getLabel());
        // The price is shown with two decimals and a euro sign, so a numeric amount of 12.5
        // appears as 12.50€. The decimal separator follows the default locale.
        priceTextView.setText(String.format("%1.2f€", data.getAmount()));

    }

    @Override
    public void initView() {

        // The status image is only looked up, not reset, and bind leaves it unchanged.
        statusImage = (ImageView) getItemView().findViewById(R.id.transactionStatusImageView);

        typeTextView = (TextView) getItemView().findViewById(R.id.transactionTypeTextView);
        typeTextView.setText("");

        titleTextView = (TextView) getItemView().findViewById(R.id.transactionTitleTextView);
        titleTextView.setText("");

        dateTextView = (TextView) getItemView().findViewById(R.id.transactionDateTimeTextView);
        dateTextView.setText("");

        codeTextView = (TextView) getItemView().findViewById(R.id.transactionCodeTextView);
        codeTextView.setText("");

        statusTextView = (TextView) getItemView().findViewById(R.id.transactionStatusTextView);
        statusTextView.setText("");

        priceTextView = (TextView) getItemView().findViewById(R.id.transactionPriceTextView);
        priceTextView.setText("");

    }
}
