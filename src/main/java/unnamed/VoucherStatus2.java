/*
 * Maps voucher status strings to constants whose display labels toString returns.
 */
package unnamed;

public enum VoucherStatus2 {

    UNKNOWN("unknown", "Desconocido"),
    PENDING("pending", "Pendiente"),
    REDEEMED("redeemed", "Canjeado"),
    PAID("paid", "Pagado"),
    EXPIRED("expired", "Expirado"),
    REFUNDED("refunded", "Devuelto");

    private final String value;
    private final String label;

    /**
     * Case-insensitive, unlike the other fromValue methods, so "PAID" gives PAID. Null, "" or an
     * unknown string give defaultValue, since UNKNOWN's value is "unknown" and not empty.
     */
    public static VoucherStatus2 fromValue(String value, VoucherStatus2 defaultValue) {
        VoucherStatus2 result = defaultValue;
        for(VoucherStatus2 e: VoucherStatus2.values()) {
            if(e.getValue().equalsIgnoreCase(value)) {
                result = e;
                break;
            }
        }
        return result;
    }

    private VoucherStatus2(String value, String label) {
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
