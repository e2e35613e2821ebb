/*
 * Shows one purchased coupon in a list row. initView, run from the constructor, looks up the row's
 * views through getItemView and attaches the given listener to the show-coupon button. bindData
 * then fills in the title, the price with a euro sign, the formatted purchase and expiry dates, an
 * HTML status line and the deal image, and picks the status strip colour and the button's
 * visibility from the coupon status.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

public class PurchaseViewHolder extends ItemViewHolder<CouponDetail> {

	protected TextView titleTextView;
	protected TextView valueTextView;
	protected TextView purchaseDateTextView;
	protected TextView purchaseDateValueTextView;
	protected TextView expiryDateTextView;
	protected TextView expiryDateValueTextView;
	protected Button showCouponButton;
	protected ImageView imageView;
	protected LinearLayout statusLayout;
	protected TextView statusTextView;
	/**
	 * Assigned before initView runs in the constructor, because initView attaches it to the
	 * button; with the two lines swapped the button would get null.
	 */
	protected final View.OnClickListener listener;
	
	public PurchaseViewHolder(final View itemView,final View.OnClickListener listener) {
		super(itemView);
		this.listener = listener;
		initView();
	}
	
	public void bindData(final CouponDetail couponDetail) {
		titleTextView.setText(couponDetail.getDealTitle());
		valueTextView.setText(String.valueOf(couponDetail.getItemCost()));
		valueTextView.setText(Html.fromHtml(String.format("%s%s", couponDetail.getItemCost(),"€")));
		purchaseDateValueTextView.setText(FormFieldBuilder.formatDate(couponDetail.getPurchaseDate()));
		expiryDateValueTextView.setText(FormFieldBuilder.formatDate(couponDetail.getValidUntil()));
		// The status label is upper-cased and bolded, and the shipment status follows " / " only
		// when it is non-empty. For example, a status labelled "Activo" with shipment "Enviado"
		// reads bold ACTIVO / Enviado; with no coupon status but a shipment status, the line
		// starts with " / ".
		final StringBuilder statusStringBuilder = new StringBuilder();
		if(couponDetail.getCouponStatus() != null) {
			statusStringBuilder.append(LabelUtils.bold(couponDetail.getCouponStatus().getLabel().toUpperCase()));
		}
		if(!ValueUtils.isEmptyString(couponDetail.getShipmentStatus())) {
			statusStringBuilder.append(" / ");
			statusStringBuilder.append(couponDetail.getShipmentStatus());
		}
		statusTextView.setText(Html.fromHtml(statusStringBuilder.toString()));
		OpfApplication.loadImage(couponDetail.getDealImage(),imageView);
		// Only an active coupon can show the button. Expired and redeemed coupons get the light
		// grey strip, and any other status, or none, gets the medium grey strip with the button
		// hidden.
		if(couponDetail.getCouponStatus() != null) {
			switch (couponDetail.getCouponStatus()) {
				// Active coupons get the green strip, and the button is shown when a client coupon
				// string is present.
				case ACTIVO:
					if(ValueUtils.isEmptyString(couponDetail.getClientCoupon()) && ValueUtils.isEmptyString(couponDetail.getClientCoupon())) {
						showCouponButton.setVisibility(View.GONE);
					} else {
						showCouponButton.setVisibility(View.VISIBLE);
					}
					statusLayout.setBackgroundColor(OpfApplication.getColorById(R.color.opf_green_light));
					break;
				case CADUCADO:
					statusLayout.setBackgroundColor(OpfApplication.getColorById(R.color.opf_gray_light));
					showCouponButton.setVisibility(View.GONE);
					break;
				case CANJEADO:
					statusLayout.setBackgroundColor(OpfApplication.getColorById(R.color.opf_gray_light));
					showCouponButton.setVisibility(View.GONE);
					break;
				default:
					statusLayout.setBackgroundColor(OpfApplication.getColorById(R.color.opf_gray_medium));
					showCouponButton.setVisibility(View.GONE);
					break;
			}
		} else {
			statusLayout.setBackgroundColor(OpfApplication.getColorById(R.color.opf_gray_medium));
			showCouponButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs from the constructor, before any bindData; the two date label views are looked up here,
	 * and bindData never changes them.
	 */
	@Override
	public void initView() {
		statusLayout = (LinearLayout)getItemView().findViewById(R.id.purchaseStatusLayout);
		statusTextView = (TextView) getItemView().findViewById(R.id.purchaseStatusTextView);
		titleTextView = (TextView) getItemView().findViewById(R.id.purchaseTitleTextView);
		valueTextView = (TextView) getItemView().findViewById(R.id.purchaseValueTextView);
		purchaseDateTextView = (TextView) getItemView().findViewById(R.id.purchaseFechaCompraTextView);
		purchaseDateValueTextView = (TextView) getItemView().findViewById(R.id.purchaseFechaCompraValueTextView);
		expiryDateTextView = (TextView) getItemView().findViewById(R.id.purchaseFechaCaducidadTextView);
		expiryDateValueTextView = (TextView) getItemView().findViewById(R.id.purchaseFechaCaducidadValueTextView);
		showCouponButton = (Button) getItemView().findViewById(R.id.purchaseShowCouponButton);
		showCouponButton.setOnClickListener(listener);
		imageView = (ImageView) getItemView().findViewById(R.id.purchaseImageView);
	}
}
