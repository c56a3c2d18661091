// TEMP placeholder (dropped by the lead): only lets MainActivity compile in this worktree.
package com.example.crazyicon.service;
public class DynamicWallpaperService extends android.app.Service {
    public android.os.IBinder onBind(android.content.Intent intent) { return null; }
    public static boolean isRuningWallPager(android.content.Context context) { return false; }
}
