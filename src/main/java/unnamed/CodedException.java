/*
 * Exception that carries an integer code, fixed at construction and read back through getCode,
 * with an optional cause.
 */
package unnamed;

/**
 * Exception carrying an integer code
 */
public class CodedException extends Exception {
    private final int code;

    public CodedException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }
    
    public CodedException(int code, String detailMessage, Exception e) {
        super(detailMessage, e);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
