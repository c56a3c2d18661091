// Stand-in for LuckSiege PictureSelector's PictureMimeType: the media type code of images.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
