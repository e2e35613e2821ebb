package unnamed;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opción disponible al adquirir una oferta.
 */
public class PurchaseOption {
	/** Id de la opción */
	protected int packId;
	protected String title;
	protected String discount; // p.e. "97" (%)
	protected String originalPrice;
	protected String salePrice;
	protected int memberPurchases;
	protected int maxPurchases;
	protected boolean soldOut; // true - "Agotado"
	protected String deliveryPrice; // Precio unitario de envio
	protected int multipurchaseMinimum;
	protected int multipurchaseQuantity;
	protected int purchaseIncrement; // Incremento para unidades al comprar (1 por defecto)
	protected int availableCoupons;

	/** Fecha a partir de la cual se puede adquirir. <br />No es obligatorio. */
	protected LocalDate availableDate;

	protected int canBuyFrom;
	protected int canBuyTo;
	protected DateTime endDate;

	/** JSON base de la opción */
	protected JSONObject baseJson;

	/** JSON cargado con {@link #fromOptionJson(JSONObject)} */
	protected JSONObject optionJson;

	/** JSON cargado con {@link #fromProductJson(JSONObject)} */
	protected JSONObject productJson;
	private int totalPurchaseItem;//total_purchase_item
	private int totalRedeemed;
	private double totalRedeemedAmount;

	protected final Deal deal; // Referencia a la oferta de la que forma parte la opción

	public PurchaseOption(Deal deal) {
		this.deal = deal;
	}

	/** JSON base de la opción */
	public JSONObject getBaseJson() {
		return baseJson;
	}

	/**
	 * Carga los campos básicos desde un fragmento de la oferta.
	 * @param baseJson Objeto con el fragmento en JSON
	 * @throws JSONException
	 */
	public void fromJson(JSONObject baseJson) throws JSONException {
		this.baseJson = baseJson;
		discount = baseJson.getString("descuento"); // Viene expresado en % sin formato (p.e. "97")
		originalPrice = baseJson.getString("preciooriginal");
		// "packId" is preferred and "optionid" is the fallback; one of them must exist or this
		// throws.
		if (baseJson.has("packId")) {
			packId = baseJson.getInt("packId");
		} else {
			packId = baseJson.getInt("optionid");
		}
		salePrice = baseJson.getString("precioventa");
		title = baseJson.getString("titulo");
		maxPurchases = baseJson.getInt("maxpurchases");
		soldOut = JsonUtils.getNestedBoolean(baseJson, "itemAgotado");
		// A missing "availabledate" is passed as 0 seconds.
		availableDate = OpfApplication.toCetDateTime(baseJson.optLong("availabledate", 0), false);
	}

	/** JSON del fragmento de producto */
	public JSONObject getProductJson() {
		return productJson;
	}

	/**
	 * Carga los campos que se consultan cuando hay que volver a validar el fragmento de compra.
	 * @param json Objeto con el fragmento en JSON
	 * @throws JSONException
	 */
	public void fromOptionJson(JSONObject json) throws JSONException {
		// Overwrites what fromJson set. The availableDate fallback below reuses the current value,
		// so fromJson normally runs first.
		this.optionJson = json;
		packId = json.getInt("packId");
		title = json.getString("titulo");
		salePrice = json.getString("precioventa");
		originalPrice = json.getString("preciooriginal");
		discount = json.getString("descuento"); // Viene expresado en % sin formato (p.e. "97")
		maxPurchases = json.getInt("maxpurchases");
		endDate = OpfApplication.toDateTime(json.getLong("end_option"), false);
		memberPurchases = json.getInt("memberPurchases");
		multipurchaseMinimum = json.getInt("multipurchaseMinimum");
		multipurchaseQuantity = json.getInt("multipurchaseQuantity");
		// For example, 2 forces purchases in steps of 2. getIncrement turns 0 or negative values
		// into 1.
		purchaseIncrement = json.optInt("incrementoCompra", 1); // 1 es compra normal; 2 obliga a comprar de 2 en 2
		availableCoupons = json.getInt("availableCoupons");
		canBuyFrom = json.getInt("canBuyFrom");
		canBuyTo = json.getInt("canBuyTo");
		deliveryPrice = json.getString("productDeliveryPrice");
		// soldOut starts as the inverse of "isAvailable". An "itemAgotado" value, when present,
		// overrides it.
		soldOut = JsonUtils.getBoolean(json, "isAvailable") ? false : true;
		soldOut = JsonUtils.getBooleanOrDefault(json, "itemAgotado", soldOut);
		// Si no aparece la fecha, asumir la que tenemos...
		availableDate = OpfApplication.toCetDateTime(json.optLong("availabledate", OpfApplication.toUnixSeconds(availableDate)), false);
	}

	/** Oferta de la que forma parte esta opción */
	public Deal getDeal() {
		return deal;
	}

	/**
	 * Carga los campos desde el fragmento de producto de la oferta
	 * @param json Objeto con el fragmento en JSON
	 * @throws JSONException
	 */
	public void fromProductJson(JSONObject json) throws JSONException {
		this.productJson = json;
		packId = json.getInt("packId");
		title = json.getString("productTitle");
		totalPurchaseItem = json.getInt("total_purchase_item");
		totalRedeemed = json.getInt("totalRedeemed");
		// Reads the same "totalRedeemed" key, so this holds the redeemed count as a double, not a
		// separate amount.
		totalRedeemedAmount = json.getInt("totalRedeemed");
	}

	public ItemType getStatus() {
		// UNKNOWN when the option was built with a null deal.
		ItemType status = deal == null ? ItemType.UNKNOWN : deal.getType();
		return status;
	}

	/** ID de pack de la opción */
	public int getPackId() {
		return packId;
	}

	public String getTitle() {
		return title;
	}

	/** Porcentaje de descuento, con decimales (p.e. "97") */
	public double getDiscount() {
		// Prices and discount are kept as API strings and parsed on every call.
		return OpfApplication.parseLocalizedDouble(discount);
	}

	/**
	 * Precio original del producto.
	 * @return Precio original
	 */
	public double getOriginalPrice() {
		return OpfApplication.parseLocalizedDecimal(originalPrice);
	}

	/** Precio con el que se vende, como cadena, tal y como aparece en la API */
	public String getSalePriceText() {
		return salePrice;
	}

	/**
	 * Precio de venta actual, con decimales
	 * @return Precio de venta actual
	 */
	public double getSalePrice() {
		return OpfApplication.parseLocalizedDecimal(salePrice);
	}

	public boolean isSoldOut() {
		return soldOut;
	}

	public LocalDate getAvailableDate() {
		return availableDate;
	}

	public String getDisplayTitle() {
		return title;
	}

	/** Texto formateado para precio inicial (antes) */
	public String getOriginalPriceLabel() {
		String priceLabel = "";
		if (!ValueUtils.isEmptyString(originalPrice)) {
			priceLabel = String.format("Antes: %s\u20ac", originalPrice);
		} else if (!ValueUtils.isEmptyString(discount)) {
			// Without originalPrice the label is empty whether or not there is a discount.
			priceLabel = "";
		}
		return priceLabel;
	}

	/** Texto formateado para precio actual (ahora) */
	public String getPriceLabel() {
		String priceLabel = "";
		// There are three formats. With originalPrice it shows a separator and the sale price, to
		// follow getOriginalPriceLabel. With only a discount it shows a bold percentage. Otherwise
		// it shows the bare sale price, such as "9,90" followed by a small euro sign.
		if (!ValueUtils.isEmptyString(originalPrice)) {
			priceLabel = LabelUtils.nbsp() + " | " + LabelUtils.nbsp()
				+ String.format("%s%s", salePrice, LabelUtils.tag("small", "\u20ac"));
		} else if (!ValueUtils.isEmptyString(discount)) {
			priceLabel = LabelUtils.bold(String.format("Descuento: %s%s", discount, LabelUtils.tag("small", "%")));
		} else {
			priceLabel = String.format("%s%s", salePrice, LabelUtils.tag("small", "\u20ac"));
		}
		return priceLabel;
	}

	/**
	 * Razón por la que la opción no está disponible.
	 * @return Mensaje indicando por qué no está disponible, o {@code null} si se puede adquirir la oferta
	 */
	public String getUnavailableReason() {
		String reason = null;
		DateTime now = DateTime.now();
		// Checks run in order: expiry, then sold out, then the purchase limit, and only the first
		// match is returned. endDate and canBuyTo are set only by fromOptionJson. Before that
		// runs, canBuyTo is 0, so this reports the limit message.
		if (endDate != null && endDate.isBefore(now)) {
			reason = "Ya no está disponible";
		} else if (soldOut) {
			reason = "Agotado";
		} else if (canBuyTo == 0) { // ¿Se alcanzó el máximo de compras?
			reason = "No puedes comprar más unidades";
		}
		return reason;
	}

	/** Mínimo permitido para esta opción: el mayor entre {@code canBuyFrom} y el mínimo de compra múltiple. */
	public int getMinimumQuantity() {
		// For example, canBuyFrom 1 and multipurchaseMinimum 3 give 3.
		return Math.max(canBuyFrom, multipurchaseMinimum);
	}

	/**
	 * Valor máximo permitido para cantidad de esta opción.<br />
	 * Se coge el mínimo entre {@code canBuyTo}, la cantidad de referencia para comprar varias en la misma
	 * operación y los cupones disponibles (si son positivos).
	 */
	public int getMaxQuantity() {
		// Zero or negative multipurchaseQuantity and availableCoupons impose no limit. For
		// example, canBuyTo 10, multipurchaseQuantity 4 and availableCoupons 0 give 4.
		int maxQuantity = canBuyTo;
		if (multipurchaseQuantity > 0) {
			maxQuantity = Math.min(maxQuantity, multipurchaseQuantity);
		}
		if (availableCoupons > 0) {
			maxQuantity = Math.min(maxQuantity, availableCoupons);
		}
		return maxQuantity;
	}

	public int getIncrement() {
		return (purchaseIncrement > 0) ? purchaseIncrement : 1;
	}

	public int getTotalPurchased() {
		return totalPurchaseItem;
	}

	public int getTotalRedeemed() {
		return totalRedeemed;
	}

	public double getTotalRedeemedAmount() {
		return totalRedeemedAmount;
	}
}
