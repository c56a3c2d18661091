package com.example.crazyicon.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Encodes bitmaps as PNG bytes.
 */
public class BitmapUtil {
    private static BitmapUtil sBitmapUtil;

    public static synchronized BitmapUtil getBtimapUtil(Context context) {
        if (sBitmapUtil == null) {
            sBitmapUtil = new BitmapUtil();
        }
        return sBitmapUtil;
    }

    /** PNG bytes of the bitmap, null for a null bitmap. */
    public byte[] btimapToBtyes(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }
}
