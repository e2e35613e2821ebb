/*
 * An immutable axis-aligned rectangle that stores its own midpoints and answers point containment,
 * rectangle containment and overlap checks, with every edge counted as inside.
 */
package unnamed;

/**
 * An axis-aligned rectangle on the projected map plane.
 */
public class PointBounds {
    public final double minX;
    public final double minY;

    public final double maxX;
    public final double maxY;

    public final double midX;
    public final double midY;

    /**
     * The arguments come as minX, maxX, minY, maxY, not as x/y pairs. Nothing checks that each min
     * is at most its max; if minX exceeds maxX, contains returns false for every point.
     */
    public PointBounds(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;

        // The midpoints are computed once here for QuadTree splitting, e.g. minX 0 and maxX 256
        // give midX 128.
        midX = (minX + maxX) / 2;
        midY = (minY + maxY) / 2;
    }

    public boolean contains(double x, double y) {
        return minX <= x && x <= maxX && minY <= y && y <= maxY;
    }

    public boolean contains(MapPoint point) {
        return contains(point.x, point.y);
    }

    public boolean contains(PointBounds bounds) {
        return bounds.minX >= minX && bounds.maxX <= maxX && bounds.minY >= minY && bounds.maxY <= maxY;
    }

    public boolean intersects(PointBounds bounds) {
        // Rectangles that only touch count as intersecting, e.g. x ranges [0,10] and [10,20] share
        // x = 10.
        return minX <= bounds.maxX && bounds.minX <= maxX && minY <= bounds.maxY && bounds.minY <= maxY;
    }
}
