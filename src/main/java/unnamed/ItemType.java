/*
 * Maps item type strings to constants with display labels that toString returns.
 */
package unnamed;

public enum ItemType {

    UNKNOWN("", "Desconocido"),
    FLEX("flex", "Flex"),
    OFERTA("oferta", "Oferta"),
    SERVICIO("servicio", "Servicio"),
    PRODUCTO("producto", "Producto");

    /**
     * Leaves out UNKNOWN, so a list built from it offers only the four named types.
     */
    protected static ItemType[] filters = {FLEX, OFERTA, SERVICIO, PRODUCTO};

    private final String value;
    private final String label;

    /**
     * Case-sensitive, so "Flex" misses FLEX and returns defaultValue, as does null; "" matches
     * UNKNOWN.
     */
    public static ItemType fromValue(String value, ItemType defaultValue) {
        ItemType result = defaultValue;
        for(ItemType e: ItemType.values()) {
            if(e.getValue().equals(value)) {
                result = e;
                break;
            }
        }
        return result;
    }

    private ItemType(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }

}
