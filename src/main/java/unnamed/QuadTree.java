/*
 * A point quad tree. add drops any point outside the root bounds, then insert walks down by
 * comparing the point with each node's midpoints until it reaches a leaf. A leaf with more than
 * MAX_ELEMENTS items splits into four quadrants and pushes its items down again, unless it is
 * already at MAX_DEPTH. search skips every node whose bounds miss the query rectangle. It copies a
 * whole leaf when the query covers that leaf, and otherwise tests each point. getPoint is read
 * again during a split, so an item's point must not change after it is added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Point quad tree over a rectangle of the projected map plane. A node keeps up to MAX_ELEMENTS
 * items, then splits into four children; items outside the tree's bounds are ignored.
 */
public class QuadTree<T extends QuadTree.Item> {

    /**
     * The point is read when the item is added and again whenever its leaf splits.
     */
    public interface Item {
        MapPoint getPoint();
    }

    /**
     * A leaf splits when it gets its 51st item.
     */
    private static final int MAX_ELEMENTS = 50;

    /**
     * Past this depth leaves grow without limit. Without the cap, more than 50 items at the same
     * point would land in the same child at every level, and the splitting would never end.
     */
    private static final int MAX_DEPTH = 40;

    private final PointBounds bounds;

    private final int depth;

    /**
     * This is null until the first insert into a leaf, and is set back to null when the node
     * splits, so only leaves ever hold items.
     */
    private List<T> items;

    /**
     * A leaf has null here. After a split there are exactly four children: index 0 is low x/low y,
     * 1 is high x/low y, 2 is low x/high y and 3 is high x/high y.
     */
    private List<QuadTree<T>> children = null;

    public QuadTree(double minX, double maxX, double minY, double maxY) {
        this(new PointBounds(minX, maxX, minY, maxY), 0);
    }

    private QuadTree(PointBounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    public void add(T item) {
        MapPoint point = item.getPoint();
        // Edges count as inside, so points on the root's outer border are kept.
        if (bounds.contains(point.x, point.y)) {
            insert(point.x, point.y, item);
        }
    }

    private void insert(double x, double y, T item) {
        if (children != null) {
            // A point exactly on a midline goes to the higher child, e.g. x == midX goes to child
            // 1 or 3. That child's bounds start at midX, so the point stays inside them.
            if (y < bounds.midY) {
                if (x < bounds.midX) {
                    children.get(0).insert(x, y, item);
                } else {
                    children.get(1).insert(x, y, item);
                }
            } else {
                if (x < bounds.midX) {
                    children.get(2).insert(x, y, item);
                } else {
                    children.get(3).insert(x, y, item);
                }
            }
            return;
        }
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.add(item);
        // The depth check lets leaves at MAX_DEPTH keep growing instead of splitting.
        if (items.size() > MAX_ELEMENTS && depth < MAX_DEPTH) {
            split();
        }
    }

    private void split() {
        children = new ArrayList<QuadTree<T>>(4);
        children.add(new QuadTree<T>(new PointBounds(bounds.minX, bounds.midX, bounds.minY, bounds.midY), depth + 1));
        children.add(new QuadTree<T>(new PointBounds(bounds.midX, bounds.maxX, bounds.minY, bounds.midY), depth + 1));
        children.add(new QuadTree<T>(new PointBounds(bounds.minX, bounds.midX, bounds.midY, bounds.maxY), depth + 1));
        children.add(new QuadTree<T>(new PointBounds(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY), depth + 1));

        // items is cleared before the reinsertion loop. Because children is already set, each
        // insert then goes straight down to a child and never lands back in this node's list.
        List<T> current = items;
        items = null;

        for (T item : current) {
            insert(item.getPoint().x, item.getPoint().y, item);
        }
    }

    /**
     * The items whose points lie inside searchBounds, edges included.
     */
    public Collection<T> search(PointBounds searchBounds) {
        final List<T> results = new ArrayList<T>();
        search(searchBounds, results);
        return results;
    }

    private void search(PointBounds searchBounds, Collection<T> results) {
        // Pruning here keeps a search from visiting subtrees outside the query.
        if (!bounds.intersects(searchBounds)) {
            return;
        }

        if (children != null) {
            for (QuadTree<T> quad : children) {
                quad.search(searchBounds, results);
            }
        } else if (items != null) {
            // When the query covers the whole leaf, every item is inside it, so the per-point
            // checks are skipped.
            if (searchBounds.contains(bounds)) {
                results.addAll(items);
            } else {
                for (T item : items) {
                    if (searchBounds.contains(item.getPoint())) {
                        results.add(item);
                    }
                }
            }
        }
    }
}
