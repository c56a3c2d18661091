// Host stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which
// the SDK 35 android-all jar lacks; without it WallpaperManager cannot load under Robolectric.
package android.app.wallpaper;

public final class WallpaperDescription {
}
