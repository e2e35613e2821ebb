/*
 * Fills one credit-card row with the card's HTML description, colored by expiry, plus a discard
 * button and a next icon whose visibility is fixed when the holder is built.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

public class CreditCardViewHolder extends ItemViewHolder<CreditCard> {

    protected TextView descriptionView;
    protected ImageView discardButton;
    protected ImageView nextIcon;

    protected final View.OnClickListener discardListener;
    protected final boolean showNext;

    public CreditCardViewHolder(View itemView, View.OnClickListener discardListener, boolean showNext) {
        super(itemView);

        this.discardListener = discardListener;
        this.showNext = showNext;

        // Runs after both fields are set, because initView reads discardListener and showNext.
        initView();
    }

    public void bind(CreditCard creditCard) {
        // Valid cards use black text; expired ones use dark gray.
        descriptionView.setTextColor(creditCard.isExpired() ? OpfApplication.getColorById(R.color.opf_gray_dark) : OpfApplication.getColorById(R.color.opf_black));
        // Html.fromHtml turns the markup into styled text, and any img tags are resolved through
        // the HtmlSymbolImageGetter.
        descriptionView.setText(Html.fromHtml(creditCard.describe(true), new HtmlSymbolImageGetter(descriptionView), null));
    }

    @Override
    public void initView() {
        descriptionView = (TextView) getItemView().findViewById(R.id.creditCardHtmlDescriptionTextView);

        discardButton = (ImageView) getItemView().findViewById(R.id.creditCardDiscardImageView);
        discardButton.setOnClickListener(discardListener);
        // A null listener both leaves the button without a click handler and removes it from the
        // layout with GONE.
        discardButton.setVisibility(discardListener != null ? View.VISIBLE : View.GONE);

        nextIcon = (ImageView) getItemView().findViewById(R.id.creditCardNextItemImageView);
        nextIcon.setVisibility(showNext ? View.VISIBLE : View.GONE);
    }

}
