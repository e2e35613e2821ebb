package unnamed;

/**
 * Marker type; it declares no methods beyond JobListener.
 */
public interface ApiListener extends JobListener {
}
