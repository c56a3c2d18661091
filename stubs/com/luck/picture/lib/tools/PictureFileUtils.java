// Stand-in for LuckSiege PictureSelector's PictureFileUtils: the app's cache folder and the
// picker's own cache of picked images.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {
    /** The app's cache folder. */
    public static String getDiskCacheDir(Context context) {
        return context.getCacheDir().getPath();
    }

    /** Where the picker keeps its copies of picked images. */
    public static File getPickerCacheDir(Context context) {
        return new File(context.getCacheDir(), "PictureSelector");
    }

    /** Deletes the picker's copies of picked images; the copies made for callers stay. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getPickerCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
