/*
 * Submits a payment for a deal and fills a new CouponDetail from the reply, first with base
 * parsing and then with parseInvoice. The constructor reads each needed value from a
 * PurchaseCalculator once and keeps those references and the unit count. getJsonBody turns them
 * into a body signed with both the timestamp and the PIN. The body holds billing data, delivery
 * data chosen by the delivery mode, the discount option, and, when present, card, IP, location and
 * device data.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class MakePaymentRequest extends ApiRequest2<CouponDetail> {

	protected final UserProfile billingInfo;
	protected final Deal deal;
	protected final PurchaseOption packInfo;
	protected final PurchaseItem purchaseInfo;
	protected final int units;
	protected final DeliveryType deliveryMode;
	protected final PickupPoint shopInfo;
	protected final DiscountInfo paymentMethodInfo;
	/**
	 * Taken from the calculator's getDeliveryInfo.
	 */
	protected final CreditCard cardInfo;
	protected final String pin;

	public MakePaymentRequest(final PurchaseCalculator shippingInfo, final String pin) {
		super(new CouponDetail(), "/api/user/order/1.0/payment.json", HttpMethod.POST);

		billingInfo = shippingInfo.getSelection();
		deal = shippingInfo.getDeal();
		packInfo = shippingInfo.getOption();
		purchaseInfo = shippingInfo.getPurchase();
		units = shippingInfo.getQuantity();
		deliveryMode = shippingInfo.getDeliveryMode();
		shopInfo = shippingInfo.getStore();
		paymentMethodInfo = shippingInfo.getDiscounts();
		cardInfo = shippingInfo.getDeliveryInfo();

		this.pin = pin;
	}

	@Override
	protected void parseItem(CouponDetail payment, JSONObject json) throws JSONException {
		super.parseItem(payment, json);
		payment.parseInvoice(json);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		final JSONObject json = new JSONObject();

		if (OpfApplication.isUseCurrentVersion()) {
			json.put("currVer", OpfApplication.getApiVersionPrefix());
			json.put("devType", OpfApplication.getPlatformName());
			json.put("appType", OpfApplication.getAppType());
		}

		json.put("timestamp", timestamp);
		json.put("userId", OpfApplication.getCurrentUserId());
		// The signature covers the PIN as well as the timestamp, unlike the user signature used by
		// the misflex, newsletter and set-PIN requests.
		json.put("keyCode", OpfApplication.computeRequestSignature(timestamp, pin));

		if (OpfApplication.isRemoteLoggingEnabled()) {
			json.put("devId", OpfApplication.getDeviceId2());
		}

		json.put("media", OpfApplication.getCurrentMediaId());
		json.put("locationId", OpfApplication.getCurrentLocationId());
		json.put("pin", pin);
		// Exactly one of packId and txnId is sent. packId is used when there is no purchase item,
		// so packInfo must then be non-null; txnId is used otherwise.
		if (purchaseInfo == null) {
			json.put("packId", packInfo.getPackId());
		} else {
			json.put("txnId", purchaseInfo.getTxnId());
		}
		json.put("units", units);

		// CreditCard fields are sent only when card data exists; otherwise none of these keys appear.
		if (cardInfo != null) {
			json.put("cardToken", cardInfo.getCardToken());
			json.put("cardHolderName", cardInfo.getHolderName());
			json.put("saveCard", cardInfo.isSaveCard() ? 1 : 0);
			json.put("panTruncation", cardInfo.getPanTruncation());
			json.put("expirationMonth", cardInfo.getExpiryMonth());
			json.put("expirationYear", cardInfo.getExpiryYear());
		}

		json.put("origin", "app");

		// Flags are sent as the integers 1 or 0. The bill fields are always sent, but
		// saveInvoiceInfo appears only when isBillChange is true.
		json.put("wantBill", billingInfo.isBillWant() ? 1 : 0);
		json.put("changeBillInfo", billingInfo.isBillChange() ? 1 : 0);
		// changeBillAddress always carries the same value as changeBillInfo.
		json.put("changeBillAddress", billingInfo.isBillChange() ? 1 : 0);
		if (billingInfo.isBillChange()) {
			json.put("saveInvoiceInfo", billingInfo.isBillSave() ? 1 : 0);
		}
		json.put("billName", billingInfo.getBillName());
		json.put("billDoc", billingInfo.getBillDoc());
		json.put("billAddress", billingInfo.getBillAddress());
		json.put("billZipCode", billingInfo.getBillZipCode());
		json.put("billCity", billingInfo.getBillCity());
		json.put("billProvincia", billingInfo.getBillProvinceCode());

		// deliveryMode must be non-null, because a switch on a null enum throws
		// NullPointerException. TIENDA sends the shop's point id, or 0 with no shop. ENVIO sends 0
		// plus the delivery contact fields. DIALOG and NONE send only zeros.
		switch (deliveryMode) {
			case TIENDA:
				json.put("opcionesCompra", shopInfo == null ? 0 : shopInfo.getPointId());
				json.put("changeDeliveryInfo", 0);
				break;

			case ENVIO:
				json.put("opcionesCompra", 0);
				json.put("changeDeliveryInfo", billingInfo.isDeliveryChange() ? 1 : 0);
				// saveDeliveryInfo appears only when the delivery data changed; the delivery
				// fields below are sent either way.
				if (billingInfo.isDeliveryChange()) {
					json.put("saveDeliveryInfo", billingInfo.isDeliverySave() ? 1 : 0);
				}
				json.put("deliveryName", billingInfo.getDeliveryName());
				json.put("deliverySurname", billingInfo.getDeliverySurnames());
				json.put("deliveryNif", billingInfo.getDeliveryNif());
				// The delivery email comes from the profile's getEmail, not from a separate
				// delivery field.
				json.put("deliveryEmail", billingInfo.getEmail());
				json.put("deliveryAddress", billingInfo.getDeliveryAddress());
				json.put("deliveryCp", billingInfo.getDeliveryCp());
				json.put("deliveryState", billingInfo.getDeliveryProvinceCode());
				json.put("deliveryCity", billingInfo.getDeliveryCity());
				json.put("deliveryTelephone", billingInfo.getDeliveryTelephone());
				json.put("deliveryTime", billingInfo.getDeliveryHour());
				json.put("deliveryComments", billingInfo.getDeliveryComment());
				break;

			case DIALOG:
			case NONE:
				json.put("opcionesCompra", 0);
				json.put("changeDeliveryInfo", 0);
				break;
		}

		// paymentMethodInfo must be non-null. Only CREDITS and PROMOTIONAL_CODE add a key; any
		// other option adds nothing.
		switch (paymentMethodInfo.getDiscountOption()) {
			case CREDITS:
				json.put("useCredits", true);
				break;
			case PROMOTIONAL_CODE:
				json.put("codPromo", paymentMethodInfo.getPromotionalCouponCode());
				break;
		}

		final String ipAddress = OpfApplication.getIpAddress();
		if (ipAddress != null) {
			json.put("ipAddress", ipAddress);
		}

		// Coordinates are added only when a location is available. The nested object is put into
		// the body before its fields are filled; this works because the body keeps that same
		// JSONObject.
		final LatLng latLng = LocationHelper2.getLatLng(getContext());
		if (latLng != null) {
			final JSONObject coordinates = new JSONObject();
			json.put("coordinates", coordinates);
			coordinates.put("longitude", latLng.longitude);
			coordinates.put("latitude", latLng.latitude);
		}

		// extraData is left out when the device info builder returns null.
		final JSONObject extraData = OpfApplication.buildDeviceInfoJson();
		if (extraData != null) {
			json.put("extraData", extraData);
		}

		return json;
	}

}
