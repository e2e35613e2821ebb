package unnamed;

/**
 * Decides which items an adapter shows.
 */
public interface ItemFilter<T> {
    boolean isUsable(T item);

    default boolean accept(T item) {
        return isUsable(item);
    }
}
