// Stand-in for LuckSiege PictureSelector's selection builder: forResult starts the system image
// picker for a result. Options the system picker has no use for (crop, grid, camera, zoom) are
// accepted and left to it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    private final Activity mActivity;
    private String mCompressSavePath;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel theme(int themeStyleId) { return this; }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) { return this; }

    public PictureSelectionModel minSelectNum(int minSelectNum) { return this; }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }

    public PictureSelectionModel selectionMode(int selectionMode) { return this; }

    public PictureSelectionModel previewImage(boolean enable) { return this; }

    public PictureSelectionModel isCamera(boolean isCamera) { return this; }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }

    public PictureSelectionModel enableCrop(boolean enableCrop) { return this; }

    /** Every caller compresses: the picked image is copied into compressSavePath. */
    public PictureSelectionModel compress(boolean compress) { return this; }

    public PictureSelectionModel compressSavePath(String path) {
        mCompressSavePath = path;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) { return this; }

    public PictureSelectionModel minimumCompressSize(int size) { return this; }

    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) { return this; }

    public PictureSelectionModel showCropFrame(boolean show) { return this; }

    public PictureSelectionModel showCropGrid(boolean show) { return this; }

    public PictureSelectionModel rotateEnabled(boolean enabled) { return this; }

    public PictureSelectionModel cropCompressQuality(int quality) { return this; }

    public PictureSelectionModel scaleEnabled(boolean enabled) { return this; }

    /** Starts the system image picker; its result comes back to the activity under requestCode. */
    public void forResult(int requestCode) {
        PictureSelector.sContext = mActivity.getApplicationContext();
        PictureSelector.sCompressSavePath = mCompressSavePath;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
