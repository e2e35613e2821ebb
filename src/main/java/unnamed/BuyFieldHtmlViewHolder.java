/*
 * Binds one purchase-form row: five text views and a trailing arrow image are looked up in the
 * given row view, and bindViews hides all of them during construction, so a row shows only what a
 * caller sets. Each text setter renders its argument as HTML through Html.fromHtml, with an
 * HtmlSymbolImageGetter for that view, and makes the view VISIBLE, or sets it GONE when
 * ValueUtils.isEmptyString reports the text empty. setPrice formats a number and hands it to
 * setPriceText, which appends a small euro sign and bolds the whole price when highlighted.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

public class BuyFieldHtmlViewHolder {
	/**
	 * Row root; it also receives the row's click listener in setOnNextClickListener.
	 */
	protected View view;
	protected TextView titleTextView, valueTextView, descriptionTextView, promptTextView, priceTextView;
	protected ImageView nextItemImageView;

	public BuyFieldHtmlViewHolder(final View itemView) {
		view = itemView;
		bindViews();
	}

	public TextView getPromptTextView() {
		return promptTextView;
	}

	/**
	 * Goes through setPriceText, so numeric prices follow the same visibility and highlight rules
	 * as price strings.
	 */
	public void setPrice(final double price, final boolean isHighlighted) {
		setPriceText(OpfApplication.formatDecimal(price), isHighlighted);
	}

	public void setOnNextClickListener(final View.OnClickListener onClickListener) {
		// The whole row becomes the click target, and passing null removes the listener. The arrow
		// turns INVISIBLE rather than GONE, so it keeps its space in the layout.
		view.setOnClickListener(onClickListener);
		nextItemImageView.setVisibility(onClickListener == null ? View.INVISIBLE : View.VISIBLE);
	}

	public void setTitle(final String htmlText) {
		if (ValueUtils.isEmptyString(htmlText) == false) {
			titleTextView.setVisibility(View.VISIBLE);
			titleTextView.setText(Html.fromHtml(htmlText, new HtmlSymbolImageGetter(titleTextView), null));
		} else {
			titleTextView.setVisibility(View.GONE);
		}
	}

	public void setPriceText(final String priceText, final boolean isHighlighted) {
		if (ValueUtils.isEmptyString(priceText) == false) {
			priceTextView.setVisibility(View.VISIBLE);
			// Highlighting wraps the number and the currency suffix together in LabelUtils.bold,
			// so both render bold; otherwise only the suffix is styled small.
			if (isHighlighted) {
				priceTextView.setText(Html.fromHtml(
						LabelUtils.bold(priceText + LabelUtils.small("€")), new HtmlSymbolImageGetter(priceTextView), null));
			} else {
				priceTextView.setText(Html.fromHtml(
						priceText + LabelUtils.small("€"), new HtmlSymbolImageGetter(priceTextView), null));
			}
		} else {
			priceTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Public and can be run again: each call looks up all six views afresh and hides every one,
	 * without clearing any text set earlier.
	 */
	public void bindViews() {
		titleTextView = (TextView) view.findViewById(R.id.buyFieldHtmlTitleTextView);
		titleTextView.setVisibility(View.GONE);	// default
		valueTextView = (TextView) view.findViewById(R.id.buyFieldHtmlValueTextView);
		valueTextView.setVisibility(View.GONE);	// default
		descriptionTextView = (TextView) view.findViewById(R.id.buyFieldHtmlDescriptionTextView);
		descriptionTextView.setVisibility(View.GONE); // default
		promptTextView = (TextView) view.findViewById(R.id.buyFieldHtmlPromptTextView);
		promptTextView.setVisibility(View.GONE); // default
		priceTextView = (TextView) view.findViewById(R.id.buyFieldHtmlPriceTextView);
		priceTextView.setVisibility(View.GONE); // default
		nextItemImageView = (ImageView) view.findViewById(R.id.buyNextItemImageView);
		nextItemImageView.setVisibility(View.INVISIBLE); // default
	}

	public void setValue(final String htmlText) {
		if (ValueUtils.isEmptyString(htmlText) == false) {
			valueTextView.setVisibility(View.VISIBLE);
			valueTextView.setText(Html.fromHtml(htmlText, new HtmlSymbolImageGetter(valueTextView), null));
		} else {
			valueTextView.setVisibility(View.GONE);
		}
	}

	public void setDescription(final String htmlText) {
		if (ValueUtils.isEmptyString(htmlText) == false) {
			descriptionTextView.setVisibility(View.VISIBLE);
			descriptionTextView.setText(Html.fromHtml(htmlText, new HtmlSymbolImageGetter(descriptionTextView), null));
		} else {
			descriptionTextView.setVisibility(View.GONE);
		}
	}

	public void setPrompt(final String htmlText) {
		if (ValueUtils.isEmptyString(htmlText) == false) {
			promptTextView.setVisibility(View.VISIBLE);
			promptTextView.setText(Html.fromHtml(htmlText, new HtmlSymbolImageGetter(promptTextView), null));
		} else {
			promptTextView.setVisibility(View.GONE);
		}
	}
}
