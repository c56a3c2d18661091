// Host stand-in for an Android 16 class (android.app.wallpaper.WallpaperDescription) that
// Robolectric 4.18.1's ShadowWallpaperManager names but the SDK 35 android-all jar lacks;
// without it WallpaperManager cannot load under Robolectric. Empty: nothing here uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
