package unnamed;

/**
 * A point on the projected (flat) map plane.
 */
public class MapPoint {
    public final double x;
    public final double y;

    public MapPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "MapPoint{x=" + x + ", y=" + y + '}';
    }
}
