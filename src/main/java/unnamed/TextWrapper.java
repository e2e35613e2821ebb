/*
 * TextHolder subclass built from one string, which is passed unchanged to the parent constructor.
 */
package unnamed;

public class TextWrapper extends TextHolder {

    public TextWrapper(String text) {
        super(text);
    }
}
