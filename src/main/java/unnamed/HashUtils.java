/*
 * Hashes a string with SHA-512 and returns the digest as 128 lowercase hex characters, or an empty
 * string if the algorithm is unavailable.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    private static final String TAG = HashUtils.class.getSimpleName();

    public static String sha512(String value) {
        String hash = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            md.update(value.getBytes());
            byte byteData[] = md.digest();
            // convert the byte to hex format
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1,
                // keeping zero padding: 0x0a becomes 0x10a, then "10a", then "0a".
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
            hash = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger2.e2(TAG, "Error", e);
        }
        return hash;
    }
}
