package unnamed;

/**
 * A standard image cache
 */
@Deprecated
public interface DiskImageCache extends ImageCache{
}
