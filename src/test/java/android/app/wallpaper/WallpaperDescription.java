package android.app.wallpaper;

/**
 * Test host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16
 * class in its signatures, which the SDK 35 runtime lacks, so WallpaperManager can't load without
 * it. Nothing on SDK 35 uses it.
 */
public final class WallpaperDescription {
}
