/*
 * Holds a target width and height in protected fields, used when scaling.
 */
package unnamed;

public class BitmapSize {
    protected int width;
    protected int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
