/*
 * Resolves a postal code to its province by the code's first two digits, using a fixed table of 52
 * two-digit prefixes built once in the static initializer. getProvinceName and getProvinceCode
 * apply the same prefix test. Both turn any bad input into an empty string instead of throwing.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ProvinceCatalog {

    /**
     * Keyed by zero-padded two-digit strings, so a code starting "1" followed by a non-digit does
     * not find "01".
     */
    private static Map<String,String> provinces = new HashMap<String,String>();
    static {
        provinces.put("01", "Álava");
        provinces.put("02", "Albacete");
        provinces.put("03", "Alicante");
        provinces.put("04", "Almería");
        provinces.put("05", "Ávila");
        provinces.put("06", "Badajoz");
        provinces.put("07", "Baleares");
        provinces.put("08", "Barcelona");
        provinces.put("09", "Burgos");
        provinces.put("10", "Cáceres");
        provinces.put("11", "Cádiz");
        provinces.put("12", "Castellón");
        provinces.put("13", "Ciudad Real");
        provinces.put("14", "Córdoba");
        provinces.put("15", "La Coruña");
        provinces.put("16", "Cuenca");
        provinces.put("17", "Gerona");
        provinces.put("18", "Granada");
        provinces.put("19", "Guadalajara");
        provinces.put("20", "Guipúzcoa");
        provinces.put("21", "Huelva");
        provinces.put("22", "Huesca");
        provinces.put("23", "Jaén");
        provinces.put("24", "León");
        provinces.put("25", "Lérida");
        provinces.put("26", "La Rioja");
        provinces.put("27", "Lugo");
        provinces.put("28", "Madrid");
        provinces.put("29", "Málaga");
        provinces.put("30", "Murcia");
        provinces.put("31", "Navarra");
        provinces.put("32", "Orense");
        provinces.put("33", "Asturias");
        provinces.put("34", "Palencia");
        provinces.put("35", "Las Palmas");
        provinces.put("36", "Pontevedra");
        provinces.put("37", "Salamanca");
        provinces.put("38", "Santa Cruz de Tenerife");
        provinces.put("39", "Cantabria");
        provinces.put("40", "Segovia");
        provinces.put("41", "Sevilla");
        provinces.put("42", "Soria");
        provinces.put("43", "Tarragona");
        provinces.put("44", "Teruel");
        provinces.put("45", "Toledo");
        provinces.put("46", "Valencia");
        provinces.put("47", "Valladolid");
        provinces.put("48", "Vizcaya");
        provinces.put("49", "Zamora");
        provinces.put("50", "Zaragoza");
        provinces.put("51", "Ceuta");
        provinces.put("52", "Melilla");
    }

    public static String getProvinceName(String cp) {
        return lookupProvinceName(cp, provinces);
    }

    /**
     * A null cp throws NullPointerException and a cp shorter than two chars throws
     * StringIndexOutOfBoundsException; both are caught and end in "". For example, "28001" gives
     * prefix "28" and "Madrid", while "99000" gives "".
     */
    public static String lookupProvinceName(String cp, Map<String,String> map) {
        String code = "";
        try {
            code = cp.substring(0, 2);
            if(map.containsKey(code)) {
                return map.get(code);
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Returns the live map, so changes made through it affect every later lookup.
     */
    public static Map<String, String> getProvinces() {
        return provinces;
    }

    public static String getProvinceCode(String cp) {
        // Same prefix rule as lookupProvinceName but returns the prefix itself: "08012" gives
        // "08", and an unknown prefix or bad input gives "".
        String code = "";
        try {
            code = cp.substring(0, 2);
            if(provinces.containsKey(code)) {
                return code;
            }
        } catch (Exception e) {
        }
        return "";
    }
}
