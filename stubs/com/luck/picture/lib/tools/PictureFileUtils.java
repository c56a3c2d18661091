// Stand-in for PictureSelector (com.luck.picture.lib): its file helpers.
package com.luck.picture.lib.tools;

import android.content.Context;

public class PictureFileUtils {
    /** The app's cache folder. */
    public static String getDiskCacheDir(Context context) {
        return context.getCacheDir().getPath();
    }
}
