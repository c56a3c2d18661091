// Stand-in for LuckSiege PictureSelector (com.luck.picture.lib), which no Maven registry serves:
// the system image picker does the picking; the picked image is copied into the caller's folder.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The last selection started with forResult, read back when its result arrives. */
    static Context sContext;
    static String sCompressSavePath;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only images are offered (PictureMimeType.ofImage is the one type the callers ask for). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /**
     * Reads the picked image of the system picker's result into the picker cache (getPath) and
     * copies it into compressSavePath (getCompressPath).
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri != null && sContext != null) {
            LocalMedia media = LocalMedia.take(sContext, uri, sCompressSavePath);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }
}
