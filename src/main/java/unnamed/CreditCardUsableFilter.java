package unnamed;

import com.veldadex.oferplan.ui.order.OrderCreditCardListActivity;

/**
 * Treats a credit card as usable only when isExpired returns false.
 */
public class CreditCardUsableFilter implements ItemFilter<CreditCard> {
	final OrderCreditCardListActivity activity;

	public CreditCardUsableFilter(final OrderCreditCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isUsable(final CreditCard item) {
		return !item.isExpired();
	}
}
