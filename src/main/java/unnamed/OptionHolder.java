/*
 * Renders one PurchaseOption row: the title and both price labels are parsed as HTML with inline
 * symbol images, and the whole row is drawn disabled when the option has an unavailable reason.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class OptionHolder extends ItemViewHolder<PurchaseOption> {

    protected TextView descriptionView;
    protected TextView unavailableView;
    protected TextView strikePriceView;
    protected TextView bigPriceView;

    public OptionHolder(View itemView) {
        super(itemView);
    }

    public void bind(PurchaseOption item) {
        String unavailableReason = item.getUnavailableReason();
        // An option is available only when getUnavailableReason is null; any non-null reason makes
        // it unavailable.
        boolean enabled = unavailableReason == null;
        getItemView().setEnabled(enabled);
        descriptionView.setEnabled(enabled);
        unavailableView.setEnabled(enabled);
        strikePriceView.setEnabled(enabled);
        bigPriceView.setEnabled(enabled);

        Spanned descriptionHtml = Html.fromHtml(item.getDisplayTitle(), new HtmlSymbolImageGetter(descriptionView), null);
        descriptionView.setText(descriptionHtml);

        if (unavailableReason == null) {
            unavailableView.setText("");
        } else {
            unavailableView.setText(unavailableReason);
        }

        // Each HTML text gets its own image getter tied to the view it fills; no tag handler is
        // passed.
        Spanned priceStrike = Html.fromHtml(item.getOriginalPriceLabel(), new HtmlSymbolImageGetter(strikePriceView), null);
        strikePriceView.setText(priceStrike);

        Spanned priceBig = Html.fromHtml(item.getPriceLabel(), new HtmlSymbolImageGetter(bigPriceView), null);
        bigPriceView.setText(priceBig);
    }

    @Override
    public void initView() {
        descriptionView = (TextView) getItemView().findViewById(R.id.optionHtmlDescriptionTextView);
        unavailableView = (TextView) getItemView().findViewById(R.id.optionUnavailableTextView);
        strikePriceView = (TextView) getItemView().findViewById(R.id.optionPriceStrikeTextView);
        // The strike-through flag is added once here and keeps the view's other paint flags, so
        // every original price shows crossed out.
        strikePriceView.setPaintFlags(strikePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        bigPriceView = (TextView) getItemView().findViewById(R.id.optionPriceBigTextView);
    }
}
