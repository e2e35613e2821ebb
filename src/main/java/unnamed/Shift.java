/*
 * Lists the times of day that can be picked in a spinner, each with a one-letter code and a
 * Spanish label. toString returns the label, which is the text ArrayAdapter shows for each entry.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

public enum Shift {

    NONE("", ""),
    MANANA("m", "Mañana"),
    TARDE("t", "Tarde"),
    NOCHE("n", "Noche");


    /**
     * Spinner order. indexOf returns positions in this array, so it must match the adapter built
     * by createAdapter.
     */
    protected static Shift[] SHIFTS = new Shift[]{NONE, MANANA, TARDE, NOCHE};


    /* Info */
    private final String code;
    private final String label;

    /****************
     * Constructors */
    private Shift(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Obtain spinner data adapter.
     */
    public static ArrayAdapter<Shift> createAdapter(Context context, int id) {
        return new ArrayAdapter<Shift>(context, id, SHIFTS);
    }

    public static Shift fromCode(String value) {
        // Only the first character is compared, case-insensitively, so "Tarde" and "t" both give
        // TARDE. NONE's empty code never equals a single character. Empty input and unknown
        // letters therefore return null, never NONE.
        if (!ValueUtils.isEmptyString(value)) {
            value = value.substring(0,1).toLowerCase();
            for (Shift shift : Shift.values()) {
                if (shift.getCode().equalsIgnoreCase(value)) return shift;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public int indexOf() {
        // Gives the position of this constant in SHIFTS, for selecting it in the spinner. Returns
        // -1 if it is not in that array.
        for (int i=0; i<SHIFTS.length; i++) {
            if (this == SHIFTS[i]) return i;
        }
        return -1;
    }

    @Override
    public String toString() {
        return label;
    }

}
