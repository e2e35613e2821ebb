package unnamed;

/**
 * Opción de descuentos a aplicar en una compra.
 */
public enum DiscountOption {

	/** Ningún descuento */
	NONE("none", "No usar descuentos"),
	/** Descontar créditos */
	CREDITS("credits", "Usar créditos"),
	/** Aplicar un código promocional */
	PROMOTIONAL_CODE("promotional_code", "Usar código promocional");

	/** Opciones a mostrar al usuario, excluyendo "NONE" */
	protected static DiscountOption[] SELECTABLE_OPTIONS = { CREDITS, PROMOTIONAL_CODE };

	/**
	 * The code is what DiscountInfo.toJson stores and fromCode reads back, so changing it stops
	 * saved JSON from resolving to this option.
	 */
	private final String code; // Código que identifica la opción
	private final String label; // Nombre descriptivo, mostrado al usuario

	/**
	 * Constructor.
	 * @param code Código
	 * @param label Nombre descriptivo
	 */
	private DiscountOption(String code, String label) {
		this.code = code;
		this.label = label;
	}

	/**
	 * Devuelve la opción de descuento que corresponde al código indicado.
	 * @param code Código de descuento
	 * @param defaultOption Opción a devolver si {@code code} no coincide con ninguna opción
	 */
	public static DiscountOption fromCode(String code, DiscountOption defaultOption) {
		// Matching ignores case, so "CREDITS" resolves to CREDITS. A null code matches nothing and
		// returns defaultOption.
		DiscountOption discountOption = defaultOption;
		for (DiscountOption option : values()) {
			if (option.getCode().equalsIgnoreCase(code)) {
				discountOption = option;
				break;
			}
		}
		return discountOption;
	}

	/** Devuelve el código de esta opción de descuento */
	public String getCode() {
		return code;
	}

	/** Devuelve el nombre descriptivo de esta opción de descuento */
	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return label;
	}
}
