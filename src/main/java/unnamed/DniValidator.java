package unnamed;

/**
 * Checks a Spanish identity document number, upper case and without separators. validate gives 1
 * for a DNI/NIF, 2 for a NIE, 3 for a CIF, and 0 when the number or its control character is wrong.
 */
public class DniValidator {
    private static final String NIF_LETTERS = "TRWAGMYFPDXBNJZSQVHLCKE";
    private static final String CIF_LETTERS = "JABCDEFGHI";

    public int validate(String value) {
        if (value.matches("[0-9]{8}[A-Z]")) {
            return nifLetter(value.substring(0, 8)) == value.charAt(8) ? 1 : 0;
        }
        if (value.matches("[XYZ][0-9]{7}[A-Z]")) {
            // The NIE prefix stands for a leading digit: X=0, Y=1, Z=2.
            String number = "XYZ".indexOf(value.charAt(0)) + value.substring(1, 8);
            return nifLetter(number) == value.charAt(8) ? 2 : 0;
        }
        if (value.matches("[ABCDEFGHJNPQRSUVW][0-9]{7}[0-9A-J]")) {
            return isValidCif(value) ? 3 : 0;
        }
        return 0;
    }

    private static char nifLetter(String digits) {
        return NIF_LETTERS.charAt(Integer.parseInt(digits) % 23);
    }

    /**
     * Digits in odd places are doubled and their digits added, digits in even places are added
     * as they are. The control is 10 minus the last digit of the sum, as a digit or as a letter.
     */
    private static boolean isValidCif(String value) {
        int sum = 0;
        for (int i = 1; i <= 7; i++) {
            int digit = value.charAt(i) - '0';
            if (i % 2 == 1) {
                int doubled = digit * 2;
                sum += doubled / 10 + doubled % 10;
            } else {
                sum += digit;
            }
        }
        int control = (10 - sum % 10) % 10;
        char last = value.charAt(8);
        return last == (char) ('0' + control) || last == CIF_LETTERS.charAt(control);
    }
}
