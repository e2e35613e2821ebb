package unnamed;

import com.veldadex.oferplan.ui.order.OrderDiscountActivity;

import org.json.JSONException;

/**
 * Handles the promotional-code check. A rejected code shows an error dialog, while an accepted one
 * refreshes the views and returns the discount to the caller.
 */
public class DiscountCallback extends ResponseHandler<DiscountInfo> {
	final OrderDiscountActivity activity;

	public DiscountCallback(final OrderDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiError(final ApiException error) {
		super.onApiError(error);
		activity.getAlertDialogHelper().showError(
				"Código promocional",
				"El código promocional no es válido para el importe de tu compra");
		// Resets the code to empty with both amounts 0, so the rejected code stays out of the
		// discount that is later returned.
		activity.discount.setPromotionalCode("", 0, 0);
		// Redraws the screen so it shows the cleared code.
		activity.populateViews();
	}

	@Override
	public void onSuccess(final DiscountInfo info) throws JSONException {
		super.onSuccess(info);
		activity.populateViews();
		activity.returnDiscount();
	}
}
