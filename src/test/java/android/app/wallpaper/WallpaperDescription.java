package android.app.wallpaper;

/**
 * Stand-in for a platform class of a later SDK than the pinned android-all 35. Robolectric
 * 4.18.1's wallpaper shadow names it in its methods, so WallpaperManager can't load without it.
 */
public final class WallpaperDescription {
}
