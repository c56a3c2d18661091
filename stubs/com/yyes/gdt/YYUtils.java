// Stand-in for the maker's helper library (com.yyes): its GDT ad helpers. Ads are not rebuilt:
// the interstitial reports no ad, banners show nothing.
package com.yyes.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

public class YYUtils {
    public static String APPID;
    public static String SplashPosID;
    public static String PicXiaohuaID;
    public static String PicID;
    public static String PicOrWorldID;
    public static String BannerPosID2;
    public static String InterteristalPosID2;
    public static String RewardVideo;

    public static UnifiedInterstitialAD showInerstitial2(Activity activity, UnifiedInterstitialADListener listener, String posId) {
        return new UnifiedInterstitialAD(activity, posId, listener);
    }

    public static void showBanner2(Activity activity, ViewGroup viewGroup) {
    }
}
