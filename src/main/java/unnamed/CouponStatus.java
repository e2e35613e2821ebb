/*
 * Maps coupon status strings to enum constants with display labels, which toString returns.
 */
package unnamed;

public enum CouponStatus {

    UNKNOWN("", "---"),
    ACTIVO("Activo", "Activo"),
    CANJEADO("Canjeado", "Canjeado"),
    CADUCADO("Caducado", "Caducado");

    private final String value;
    private final String label;

    /**
     * Exact, case-sensitive match on value; null or unmatched input returns defaultValue, while ""
     * always matches UNKNOWN whatever the default.
     */
    public static CouponStatus fromValue(String value, CouponStatus defaultValue) {
        CouponStatus result = defaultValue;
        for(CouponStatus e: CouponStatus.values()) {
            if(e.getValue().equals(value)) {
                result = e;
                break;
            }
        }
        return result;
    }

    private CouponStatus(String value, String label) {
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
