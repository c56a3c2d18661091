package com.example.crazyicon.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Encodes bitmaps as PNG bytes.
 */
public class BitmapUtil {
    private static final BitmapUtil sBitmapUtil = new BitmapUtil();

    public static BitmapUtil getBitmapUtil(Context context) {
        return sBitmapUtil;
    }

    /** PNG bytes of the bitmap, null for a null bitmap. */
    public byte[] bitmapToBytes(Bitmap bitmap) {
        return bitmap == null ? null : AppInfoManager.getInstance().convertBitmapToBytes(bitmap);
    }
}
