/*
 * Lists the coupon filter choices, each carrying a query value, an API value, and singular and
 * plural labels, and builds an ArrayAdapter over them.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

public enum CouponFilter {

    TODAS("", "all", "", "Todas"),
    ACTIVO("Activo", "active", "Activa", "Activas"),
    CANJEADO("Canjeado", "exchanged", "Canjeada", "Canjeadas"),
    CADUCADO("Caducado", "expired", "Caducada", "Caducadas");

    /**
     * Same order as the declaration; getFilters returns this shared array, so writing into it
     * changes what later adapters show.
     */
    protected static CouponFilter[] filters = {TODAS, ACTIVO, CANJEADO, CADUCADO};

    private final String queryValue;
    private final String apiValue;
    private final String singularLabel;
    private final String pluralLabel;

    private CouponFilter(String queryValue, String apiValue,
                         String singularLabel, String pluralLabel) {
        this.queryValue = queryValue;
        this.apiValue = apiValue;
        this.singularLabel = singularLabel;
        this.pluralLabel = pluralLabel;
    }

    public static ArrayAdapter<CouponFilter> createAdapter(Context context, int layout) {
        return new ArrayAdapter<CouponFilter>(context, layout, filters);
    }

    public static CouponFilter[] getFilters() {
        return filters;
    }

    public String getApiValue() {
        return apiValue;
    }

    /**
     * ArrayAdapter displays items through toString, so lists show the plural label; for example,
     * ACTIVO appears as "Activas".
     */
    @Override
    public String toString() {
        return pluralLabel;
    }

}
