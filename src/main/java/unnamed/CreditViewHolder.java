/*
 * Fills a credit row from a BalanceItem: its color as the row background, its title, and its
 * credit count as text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class CreditViewHolder extends ItemViewHolder<BalanceItem> {

    protected TextView titleView;
    protected TextView creditsView;

    public CreditViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(BalanceItem item) {
        // setBackgroundColor takes a color value, not a resource id.
        getItemView().setBackgroundColor(item.getColor());
        titleView.setText(item.getTitle());

        // Both branches print the plain number; e.g. 1 gives "1" and 25 gives "25".
        if (item.getCredits() == 1) {
            creditsView.setText(String.format("1"));
        } else {
            creditsView.setText(String.format("%d", item.getCredits()));
        }
    }

    @Override
    public void initView() {
        titleView = (TextView) getItemView().findViewById(R.id.creditTextTextView);
        creditsView = (TextView) getItemView().findViewById(R.id.creditCreditsTextView);
    }

}
