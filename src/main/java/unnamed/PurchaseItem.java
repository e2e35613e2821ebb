package unnamed;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MODELO correspondiente a un artículo comprado.
 * <p>
 * Por simplicidad, {@code PurchaseItem} solo tiene un pack (de X unidades), y un artículo
 * suelto. Si aparecieran más artículos, los totales serían incorrectos.
 */
public class PurchaseItem implements Serializable {

	/** ID de la oferta */
	private int dealId;
	/** ID de artículo de pack */
	private int packId;
	/** ID de la transacción */
	private String txnId;
	/**
	 * Concatenation of every invoice item's "more" text. fromJson resets it to empty before
	 * joining.
	 */
	private String more;
	/** Contenido del código QR en forma textual.<br />
	 * Solo se carga con {@code fromTxnJson()}, NO se carga con {@code fromJson()}.
	 */
	private String txnQr;
	/**
	 * Units default to 1 and prices to 0. If the JSON has no item of a kind, its total is 1 × 0 =
	 * 0 unless a price is set by hand.
	 */
	private int units = 1;
	private int singleUnits = 1;
	private double packPrice;
	private double singlePrice;

	/** JSON del fragmento "deal" dentro de la compra. */
	private transient JSONObject dealJson;
	/** JSON de la transacción */
	private transient JSONObject txnJson;

	public int getDealId() {
		return dealId;
	}

	public void setPackPrice(double price) {
		this.packPrice = price;
	}

	public void setDealId(int resultId) {
		this.dealId = resultId;
	}

	public void setMore(String more) {
		this.more = more;
	}

	/**
	 * Carga los campos desde el fragmento "deal" dentro de una compra.<br />
	 * NOTA: "units" se usará como número de artículos de pack.
	 * @param dealJson Objeto con el fragmento en JSON
	 * @throws JSONException
	 */
	public void fromJson(JSONObject dealJson) throws JSONException {
		// dealJson and txnJson are transient, so after Java serialization they are null while the
		// scalar fields survive.
		this.dealJson = dealJson;
		dealId = dealJson.getInt("dealId");
		txnId = dealJson.getString("txnId");
		more = "";
		JSONArray itemsJson = JsonUtils.getArray(dealJson, "invoiceItems");
		for (int i = 0; i < itemsJson.length(); i++) {
			JSONObject itemJson = itemsJson.getJSONObject(i);
			// packId 0 marks the loose item; any other value is a pack. With several items of one
			// kind the last one overwrites the earlier ones, which is why the totals assume one of
			// each.
			if (itemJson.getInt("packId") == 0) {
				// Artículo único
				singleUnits = itemJson.getInt("units");
				singlePrice = itemJson.getDouble("price");
			} else {
				// Pack con varios artículos
				packId = itemJson.getInt("packId");
				units = itemJson.getInt("units");
				packPrice = itemJson.getDouble("price");
			}
			// Concatenar los textos adicionales de cada artículo
			if (itemJson.has("more")) {
				// Texts are joined with no separator.
				more += itemJson.getString("more");
			}
		}
	}

	/**
	 * ID principal de cada artículo de pack seleccionado en la compra.
	 * @return ID de artículo
	 */
	public int getPackId() {
		return packId;
	}

	/**
	 * Fija el precio unitario del artículo individual.
	 * @param price Precio unitario
	 */
	public void setSinglePrice(double price) {
		this.singlePrice = price;
	}

	/**
	 * Fija el ID del pack.
	 * @param packId
	 */
	public void setPackId(int packId) {
		this.packId = packId;
	}

	/**
	 * Carga los campos desde el fragmento con datos adicionales de la transacción.
	 * @param txnJson Objeto con el fragmento en JSON
	 * @throws JSONException
	 */
	public void fromTxnJson(JSONObject txnJson) throws JSONException {
		this.txnJson = txnJson;
		// This txnId replaces the one read by fromJson.
		txnId = txnJson.getString("txnId");
		txnQr = txnJson.getString("txnQr");
	}

	public int getUnits() {
		return units;
	}

	public double getPackPrice() {
		return packPrice;
	}

	public double getPackTotal() {
		// For example, 3 units at 12.50 give 37.50.
		return units * packPrice;
	}

	public int getSingleUnits() {
		return singleUnits;
	}

	public double getSinglePrice() {
		return singlePrice;
	}

	public double getSingleTotal() {
		return singleUnits * singlePrice;
	}

	public double getTotal() {
		return getPackTotal() + getSingleTotal();
	}

	public String getMore() {
		return more;
	}

	public String getTxnId() {
		return txnId;
	}

	public String getTxnQr() {
		return txnQr;
	}

	public JSONObject getDealJson() {
		return dealJson;
	}
}
