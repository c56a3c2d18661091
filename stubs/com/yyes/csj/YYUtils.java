// Stand-in for the maker's helper library (com.yyes): its Pangle ad helpers. Ads are not
// rebuilt: the ids are kept, nothing is loaded or shown.
package com.yyes.csj;

import android.app.Activity;
import android.view.ViewGroup;

public class YYUtils {
    public static String APPID;
    public static String SplashPosID;
    public static String PicID;
    public static String BannerPosID2;
    public static String InterteristalPosID2;
    public static String PicXiaohuaID;
    public static String PicOrWorldID;

    public static void showBanner2(Activity activity, ViewGroup viewGroup) {
    }

    public static void showPicXiaoHua(Activity activity, ViewGroup viewGroup) {
    }
}
