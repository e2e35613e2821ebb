/*
 * Maps sort direction strings to constants, with NONE standing for the empty string.
 */
package unnamed;

public enum SortOrder {

    NONE("", "Tipo contador"),
    ASC("asc", "Ascendente"),
    DESC("desc", "Descendente");

    private final String value;
    private final String label;

    /**
     * Case-sensitive exact match: "" always yields NONE, while "ASC" or null fall back to
     * defaultValue.
     */
    public static SortOrder fromValue(String value, SortOrder defaultValue) {
        SortOrder result = defaultValue;
        for(SortOrder e: SortOrder.values()) {
            if(e.getValue().equals(value)) {
                result = e;
                break;
            }
        }
        return result;
    }

    private SortOrder(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

}
