/*
 * Implemented by requests that can fall back to an app asset when the CacheManager has useAssets
 * on.
 */
package unnamed;

public interface AssetPathSource {
    String getAssetPath();
}
