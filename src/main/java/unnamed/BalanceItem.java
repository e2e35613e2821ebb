package unnamed;

/**
 * One balance row: a title, a whole number of credits and the row's background colour.
 */
public class BalanceItem {

    protected String title;
    protected int credits;
    protected int color;

    public BalanceItem(String title, int credits, int color) {
        this.title = title;
        this.credits = credits;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public int getCredits() {
        return credits;
    }

    public int getColor() {
        return color;
    }
}
