/*
 * Lists the delivery choices with a code and a Spanish display label. toString returns the label,
 * so any text rendering of a constant shows it.
 */
package unnamed;

public enum DeliveryType {

    NONE("", "Ninguno"),
    DIALOG("", "Seleccionar"),
    ENVIO("1", "Entrega a domicilio"),
    TIENDA("2", "Recogida en tienda");

    /**
     * Holds only the two real delivery methods, store pickup first. NONE and DIALOG are left out
     * as choices.
     */
    protected static DeliveryType selectableTypes[] = new DeliveryType[] {TIENDA, ENVIO};


    /* Info */
    private final String code;
    private final String label;

    /****************
     * Constructors */
    private DeliveryType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }

}
