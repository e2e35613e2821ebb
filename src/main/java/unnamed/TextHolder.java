package unnamed;

/**
 * Holds one text given at construction.
 */
public class TextHolder {

    protected final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
