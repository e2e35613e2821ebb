/*
 * Parses one coupon purchase record from a server JSON object in fromJson, keeping the object
 * itself for toJson and deriving display fields. These are a coupon status that a delivered
 * shipment can override, a shipment label with the rest lowercased after its first char, and an
 * item title blanked when it only repeats the deal title. Timestamps become joda dates through
 * OpfApplication helpers. parseInvoice reads a second object afterwards to add the invoice
 * reference and flexis count.
 */
package unnamed;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponDetail implements JsonModel {

    /**
     * The same object last passed to fromJson, returned by toJson; null until then.
     */
    protected JSONObject json;
    protected int channelId;
    protected String status;
    protected CouponStatus couponStatus;
    protected String shipmentStatus;
    protected String dealUrl;
    protected String dealImage;
    protected String dealTitle;
    protected String highlight;
    protected String itemTitle;
    protected LocalDate optionDate;
    protected DateTime purchaseDate;
    protected LocalDate validFrom;
    protected LocalDate validUntil;
    protected String itemCost;
    protected String discount;
    protected String deliveryData;
    protected boolean showInvoice;
    protected String couponCode;
    protected String clientCoupon;
    protected String merchantCoupon;
    protected boolean isProduct;
    protected String invoiceReference;
    protected int flexis;

    @Override
    public JSONObject toJson() {
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        this.json = json;
        channelId = json.getInt("channel_id");
        // The lookup order gives "status" priority over "statusShipment", with "" when neither key
        // exists.
        status = "";
        status = json.optString("statusShipment", status);
        status = json.optString("status", status);

        String test = json.optString("statusCoupon", "");
        couponStatus = CouponStatus.fromValue(test,
                CouponStatus.UNKNOWN);

        test = json.optString("statusShipment", "");
        shipmentStatus = test;
        if(!ValueUtils.isEmptyString(shipmentStatus)) {
            // Keeps the first char as sent and lowercases the rest, so "ENTREGADO" becomes
            // "Entregado"; the empty check keeps substring from throwing.
            shipmentStatus = shipmentStatus.substring(0, 1)
                    + shipmentStatus.substring(1).toLowerCase();
            // A delivered shipment forces CANJEADO whatever statusCoupon said.
            if("entregado".equalsIgnoreCase(shipmentStatus)) {
                couponStatus = CouponStatus.CANJEADO;
            }
            if("otros".equalsIgnoreCase(shipmentStatus)) {
                shipmentStatus = "";
            }
        }

        // Each get call throws JSONException when its key is missing, leaving fields already set
        // in place; the opt calls fall back to a default instead.
        dealUrl = json.getString("dealUrl");
        dealImage = json.getString("dealImage");
        dealTitle = json.getString("dealTitle");
        highlight = json.getString("highlight");
        purchaseDate = OpfApplication.toDateTime(json.getLong("purchaseDate"), false);
        itemTitle = json.getString("item_title");
        // Equal titles, ignoring case, blank itemTitle so the same text is not kept twice.
        if(dealTitle.equalsIgnoreCase(itemTitle)) {
            itemTitle = "";
        }
        // A missing dateOption passes 0 to toCetDateTime instead of skipping the conversion.
        optionDate = OpfApplication.toCetDateTime(json.optLong("dateOption", 0L), false);
        validFrom = OpfApplication.toCetDateTime(json.getLong("inicio_validez_cupon"),
                false);
        validUntil = OpfApplication.toCetDateTime(json.getLong("fin_validez_cupon"),
                false);
        itemCost = json.getString("item_cost");
        discount = json.getString("discount");
        deliveryData = json.optString("deliveryData");
        showInvoice = JsonUtils.getNestedBoolean(json, "showGenerateInvoice");
        couponCode = json.optString("couponCode");
        clientCoupon = json.getString("coupon_client");
        merchantCoupon = json.getString("coupon_merchant");
        isProduct = JsonUtils.getNestedBoolean(json, "isProduct");
    }

    public CouponStatus getCouponStatus() {
        return couponStatus;
    }

    public void parseInvoice(JSONObject json) throws JSONException {
        if(json.has("invoiceReference")) {
            invoiceReference = json.getString("invoiceReference");
        }
        if(json.has("txnId")) {
            // When both keys exist, txnId wins because it is read second; flexis is required and
            // throws JSONException if missing.
            invoiceReference = json.getString("txnId");
        }
        flexis = json.getInt("flexis");
    }

    public String getShipmentStatus() {
        return shipmentStatus;
    }

    public String getDealImage() {
        return dealImage;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public LocalDate getOptionDate() {
        return optionDate;
    }

    /**
     * purchaseDate is null until fromJson has run, so calling this earlier throws
     * NullPointerException.
     */
    public LocalDate getPurchaseDate() {
        return purchaseDate.toLocalDate();
    }

    public LocalDate getValidFrom() {
        return validFrom;
    }

    public LocalDate getValidUntil() {
        return validUntil;
    }

    public String getItemCost() {
        return itemCost;
    }

    public String getDeliveryData() {
        return deliveryData;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getClientCoupon() {
        return clientCoupon;
    }

    public String getMerchantCoupon() {
        return merchantCoupon;
    }

    public String getCouponLabel() {
        // Merchant part first, then client part, with no separator between them.
        return merchantCoupon + clientCoupon;
    }

    public String getInvoiceReference() {
        return invoiceReference;
    }
}
