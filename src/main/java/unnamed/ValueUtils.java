/*
 * Static helpers for null-tolerant emptiness and equality checks, accent stripping and lenient
 * text-to-boolean conversion.
 */
package unnamed;

import java.text.Normalizer;
import java.util.Collection;
import java.util.regex.Pattern;

public class ValueUtils {

    public static boolean isEmptySequence(CharSequence c) {
        return c == null || c.length() == 0;
    }

    public static boolean equal(Object objectA, Object objectB) {
        // Two nulls are equal, one null is not equal to anything, and otherwise equals decides.
        return objectA != null && objectB != null ? objectA.equals(objectB) : (objectA == null && objectB == null);
    }

    public static boolean isEmptyString(String string) {
        return string == null || string.length() == 0;
    }

    public static boolean isEmpty(String string) {
        return isEmptyString(string);
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String stripAccents(String str) {
        if (str == null) {
            return null;
        }
        // NFD splits accented letters into a base letter plus combining marks, and the marks are
        // then removed: "canción" becomes "cancion".
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        String nfdNormalizedString = Normalizer.normalize(str, Normalizer.Form.NFD);
        return pattern.matcher(nfdNormalizedString).replaceAll("");
    }

    /**
     * The lowercase first letter decides: "n" and "f" give false, while "y", "s" and "t" give
     * true. Otherwise "1" and "-1" give true, and "0", empty, null and other text give false. For
     * example, "Si" gives true and "2" gives false.
     */
    public static boolean toBoolean(String value) {
        boolean result = false;
        if(!isEmptyString(value)) {
            value = value.toLowerCase();
            if(!value.startsWith("n")) {
                if(value.startsWith("y")) {
                    result = true;
                }
                else if(value.startsWith("s")) {
                    result = true;
                }
                else if(!value.startsWith("f")) { // false
                    if(value.startsWith("t")) { // true
                        result = true;
                    }
                    else if(!value.equals("0")) {
                        result = value.equals("1") || value.equals("-1") || Boolean.parseBoolean(value);
                    }
                }
            }
        }
        return result;
    }
}
