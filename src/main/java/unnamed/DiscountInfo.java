package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Información de un descuento aplicado a una compra (créditos, código promocional).
 */
public class DiscountInfo {

	/**
	 * These defaults mean "no discount". setDiscountOption resets the other fields to the same
	 * values.
	 */
	protected DiscountOption discountOption = DiscountOption.NONE;
	protected int creditsAvailable = 0;
	protected double creditsItemsPrice = 0;
	protected String promotionalCouponCode = "";
	protected double promotionalDiscount = 0;
	protected double promotionalItemsPrice = 0;

	/**
	 * Exporta los campos de instancia a JSON.
	 * @return Objeto con campos en formato JSON
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("discountOption", discountOption.getCode());
			// Créditos
			json.put("creditsItemsPrice", creditsItemsPrice);
			json.put("creditsAvailable", creditsAvailable);
			// Código de promoción
			json.put("promotionalCodeItemsPrice", promotionalItemsPrice);
			json.put("promotionalCodeCoupon", promotionalCouponCode);
			json.put("promotionalCodeDiscount", promotionalDiscount);
		} catch (JSONException ignore) { }
		return json;
	}

	/**
	 * Métodos públicos para actualizar los campos del objeto
	 */

	public void setCredits(int credits, double itemsPrice) {
		this.creditsAvailable = credits;
		this.creditsItemsPrice = itemsPrice;
	}

	public void setDiscountOption(DiscountOption discountOption) {
		// Choosing the option already set keeps credits and code. Switching clears both, so
		// setCredits or setPromotionalCode must be called after setDiscountOption, not before.
		if (this.discountOption != discountOption) {
			this.discountOption = discountOption;
			// Vaciar todos los demás campos
			this.creditsAvailable = 0;
			this.creditsItemsPrice = 0;
			this.promotionalCouponCode = "";
			this.promotionalDiscount = 0;
			this.promotionalItemsPrice = 0;
		}
	}

	public void setPromotionalCode(String promotionalCode, double promotionalDiscount, double promotionalPrice) {
		this.promotionalCouponCode = promotionalCode;
		this.promotionalDiscount = promotionalDiscount;
		this.promotionalItemsPrice = promotionalPrice;
	}

	/**
	 * Carga los campos desde un fragmento en formato JSON.
	 * @param json Objeto JSON
	 * @throws JSONException
	 */
	public void fromJson(JSONObject json) throws JSONException {
		// Unknown or differently cased codes resolve case-insensitively, or fall back to NONE. The
		// other keys are still required and throw if missing.
		discountOption = DiscountOption.fromCode(json.getString("discountOption"), DiscountOption.NONE);
		// Créditos
		creditsItemsPrice = json.getDouble("creditsItemsPrice");
		creditsAvailable = json.getInt("creditsAvailable");
		// Código de promoción
		promotionalItemsPrice = json.getDouble("promotionalCodeItemsPrice");
		promotionalCouponCode = json.getString("promotionalCodeCoupon");
		promotionalDiscount = json.getDouble("promotionalCodeDiscount");
	}

	/** Métodos get básicos */

	public DiscountOption getDiscountOption() {
		return discountOption;
	}

	/* Créditos */

	public int getCreditsAvailable() {
		return creditsAvailable;
	}

	public double getCreditsItemsPrice() {
		return creditsItemsPrice;
	}

	/* Código promocional */

	public String getPromotionalCouponCode() {
		return promotionalCouponCode;
	}

	public double getPromotionalItemsPrice() {
		return promotionalItemsPrice;
	}

	/* Utilidades */

	/**
	 * Devuelve el importe a descontar del total de la compra, considerando el tipo de descuento y el capital disponible.
	 * @return Importe total de descuento; en particular, {@code 0.00} si no se aplicarán descuentos
	 */
	public double getDiscountAmount() {
		double amount;
		switch (discountOption) {
		case CREDITS:
			// With CREDITS the discount is the whole creditsAvailable value and creditsItemsPrice
			// plays no part. For example, 15 credits give 15 even if the items cost 10.
			amount = creditsAvailable;
			break;
		case PROMOTIONAL_CODE:
			amount = promotionalDiscount;
			break;
		default:
			amount = 0;
		}
		return amount;
	}
}
