package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class
 * in a method signature, and android-all for SDK 35 lacks it, so WallpaperManager could not load.
 */
public final class WallpaperDescription {
}
