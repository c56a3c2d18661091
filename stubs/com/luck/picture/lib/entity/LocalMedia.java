// Stand-in for LuckSiege PictureSelector's LocalMedia: one picked image, its copy in the picker
// cache (path) and its copy in the caller's folder (compressPath).
package com.luck.picture.lib.entity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds one picked image's two copies; take fills both paths, and compressPath stays null without
 * a folder, so isCompressed is false.
 */
public class LocalMedia {
    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    /** The system picker crops nothing. */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    /** Copies the picked image into the picker cache, then into saveDir if given; null if unreadable. */
    public static LocalMedia take(Context context, Uri uri, String saveDir) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (TextUtils.isEmpty(ext)) ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (TextUtils.isEmpty(ext)) ext = "jpg";
        LocalMedia media = new LocalMedia();
        try {
            File original = newFile(PictureFileUtils.getPickerCacheDir(context), ext);
            copy(context.getContentResolver().openInputStream(uri), original);
            media.path = original.getPath();
            if (!TextUtils.isEmpty(saveDir)) {
                File saved = newFile(new File(saveDir), ext);
                copy(new FileInputStream(original), saved);
                media.compressPath = saved.getPath();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        return media;
    }

    private static File newFile(File dir, String ext) {
        dir.mkdirs();
        long stamp = System.currentTimeMillis();
        File file;
        // The stamp counts up until the name is free: if IMG_1000.jpg exists, IMG_1001.jpg is
        // tried.
        while ((file = new File(dir, "IMG_" + stamp + "." + ext)).exists()) {
            stamp++;
        }
        return file;
    }

    private static void copy(InputStream in, File to) throws IOException {
        if (in == null) throw new IOException("cannot read picked image");
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
    }
}
