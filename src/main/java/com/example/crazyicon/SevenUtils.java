/*
 * Decides whether and where ads are shown, and initializes the analytics and ad SDKs. init fills
 * shared static state that later calls read: CommonData times and day offsets, ad position IDs in
 * both YYUtils classes, and endDay. It therefore has to run before init2, buildConfig and any show
 * method. isload combines a server-side switch, a per-channel date gate, the stored agreement flag
 * and a persisted day counter into one of the showAd, showAdNoInt or hindAd codes. Every show
 * method asks it first and falls back to plain dialogs or a Toast when ads are hidden.
 */
package com.example.crazyicon;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.yyes.CommonData;
import com.yyes.MyAppActivity;
import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;
import com.yyes.ParamManager;
import com.yyes.csj.TTCustomController;
import com.yyes.gdt.YYUtils;
import com.yyes.utils.CommonUtils;
import com.yyes.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SevenUtils {
    /**
     * Passed to CommonUtils for every dialog this class builds.
     */
    private static final String TYPE_AD = "235";

    /**
     * Ad network codes compared with the result of isShowAdType. In showBannerByHome only TYPE_GDT
     * and TYPE_CSJ pick a network; every other value goes to the myad banner.
     */
    public static int TYPE_WJ=1;
    public static int TYPE_AI=2;
    public static int TYPE_APPX=3;
    public static int TYPE_GDT=4;
    public static int TYPE_SSP=5;
    public static int TYPE_MYAD=6;
    public static int TYPE_360=7;
    public static int TYPE_CSJ=8;

    /**
     * Result codes of isload, compared case-insensitively by the show methods. showAdNoInt still
     * allows banners and feed ads but not the interstitial.
     */
    public static String showAd="1";
    public static String showAdNoInt="3";
    public static String hindAd="2";
    /**
     * Placement keys passed to isShowAdType to look up the network configured for that placement.
     */
    public static String isShowAdType="splash";
    public static String isShowAdType2="banner";

    /**
     * Returns the network code configured for a placement key, or TYPE_CSJ when none is set. For
     * example, a configured "4" gives TYPE_GDT. A non-numeric value makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static int isShowAdType(Context context,String type){
        String type_ad=ParamManager.getInstance().getAdType(type);
        if(type_ad!=null&&!type_ad.equalsIgnoreCase("")&&type_ad.length()!=0)
            return Integer.valueOf(type_ad);
        return TYPE_CSJ;
    }
    /**
     * Days added to CommonData.endTime before isEndDay turns true. init replaces this default of
     * 30 for the listed channels and leaves it unchanged for any other.
     */
    public static int endDay = 30;

    public static void init(Context context) {
        // Umeng requires preInit before UMConfigure.init, which init2 calls.
        UMConfigure.preInit(context, CommonUtils.getMetaDataFromAppication(context,"UMENG_APPKEY"),CommonUtils.getMetaDataFromAppication(context,"UMENG_CHANNEL"));

        // Reference time for isEndDay and isload2, parsed by getTime. The per-channel day offsets
        // that isload2 reads follow.
        CommonData.endTime="2025-3-30-18-00-00";
        CommonData.day_oppo=0;
        CommonData.day_vivo=0;
        CommonData.day_xiaomi=0;
        CommonData.day_huawei=0;
        CommonData.day_360=1;
        CommonData.day_qq=0;
        CommonData.day_baidu=0;

        // Channel read from manifest metadata. isload2 and most show methods read it through
        // AnalyticsConfig instead.
        String channel = CommonUtils.getMetaDataFromAppication(context, "UMENG_CHANNEL");
        YYUtils.APPID="YOUR_GDT_APP_ID";

        // The huawei channel gets its own GDT position IDs. Every other channel, including a null
        // one, gets the default set.
        if(channel!=null&&channel.equalsIgnoreCase("huawei")){
            YYUtils.SplashPosID="YOUR_GDT_HUAWEI_SPLASH_POS_ID";
            YYUtils.PicXiaohuaID="YOUR_GDT_HUAWEI_PIC_XIAOHUA_ID";
            YYUtils.PicID="YOUR_GDT_HUAWEI_PIC_ID";
            YYUtils.PicOrWorldID="YOUR_GDT_HUAWEI_PIC_OR_WORLD_ID";
            YYUtils.BannerPosID2="YOUR_GDT_HUAWEI_BANNER_POS_ID";
            YYUtils.InterteristalPosID2="YOUR_GDT_HUAWEI_INTERSTITIAL_POS_ID";
            YYUtils.RewardVideo="YOUR_GDT_HUAWEI_REWARD_VIDEO_ID";
        } else {
            YYUtils.SplashPosID="YOUR_GDT_SPLASH_POS_ID";
            YYUtils.PicXiaohuaID="YOUR_GDT_PIC_XIAOHUA_ID";
            YYUtils.PicID="YOUR_GDT_PIC_ID";
            YYUtils.PicOrWorldID="YOUR_GDT_PIC_OR_WORLD_ID";
            YYUtils.BannerPosID2="YOUR_GDT_BANNER_POS_ID";
            YYUtils.InterteristalPosID2="YOUR_GDT_INTERSTITIAL_POS_ID";
            YYUtils.RewardVideo="YOUR_GDT_REWARD_VIDEO_ID";
        }

        com.yyes.csj.YYUtils.APPID="YOUR_CSJ_APP_ID";

        com.yyes.csj.YYUtils.SplashPosID="YOUR_CSJ_SPLASH_POS_ID";
        com.yyes.csj.YYUtils.PicID="YOUR_CSJ_PIC_ID";
        com.yyes.csj.YYUtils.BannerPosID2="YOUR_CSJ_BANNER_POS_ID";
        com.yyes.csj.YYUtils.InterteristalPosID2="YOUR_CSJ_INTERSTITIAL_POS_ID";
        com.yyes.csj.YYUtils.PicXiaohuaID="YOUR_CSJ_PIC_XIAOHUA_ID";
        com.yyes.csj.YYUtils.PicOrWorldID="YOUR_CSJ_PIC_OR_WORLD_ID";

        // Channels match case-insensitively. For example, "XiaoMi" sets endDay to 5, so isEndDay
        // turns true five days after CommonData.endTime.
        if(channel.equalsIgnoreCase("oppo")) {
            endDay=1;
        } else if(channel.equalsIgnoreCase("vivo")) {
            endDay=1;
        } else if(channel.equalsIgnoreCase("xiaomi")) {
            endDay=5;
        }  else if(channel.equalsIgnoreCase("baidu")) {
            endDay=1;
        } else if(channel.equalsIgnoreCase("qq")) {
            endDay=1;
        } else if(channel.equalsIgnoreCase("360")) {
            endDay=1;
        } else if(channel.equalsIgnoreCase("huawei")) {
            endDay=5;
        }
    }

    // Counts the days on which the app was opened, at most once per 24 hours; true from the second one on
    public static boolean isBaiduAdShow(Context context){
        boolean isShow=false;
        String data=SPUtils.getHuaweiTime(context);
        long startTime = 0;
        if(data!=null) startTime=Long.valueOf(data);
        long endTime = System.currentTimeMillis() / 1000;
        long day = 24*3600;
        int endDay=SPUtils.getHuaweiNum(context);
        // Times are in seconds. With no stored time, startTime is 0, so the first call always
        // increments the count and stores now. Example: with a stored count of 1 and a last time
        // of 100000, a call at 200000 exceeds 86400, raises the count to 2 and returns true; a
        // call at 150000 changes nothing.
        if (endTime - (startTime + day * 1) > 0) {
            endDay=endDay+1;
            SPUtils.setHuaweiNum(context,endDay);
            SPUtils.setHuaweiTime(context,""+endTime);
        }
        if(endDay>1) isShow=true;
        return isShow;
    }

    public static boolean isEndDay(Context context){
        boolean isShow=false;
        // Returns true once the current time in seconds passes CommonData.endTime plus endDay
        // days; for endDay 5 that is 432000 seconds after it. If getTime failed and returned 0,
        // the reference becomes the epoch and the result is true.
        long endTime = System.currentTimeMillis();
        String end=CommonData.endTime;
        long startTime = getTime(end);
        endTime = endTime / 1000;
        long day = 24*3600;
        if (endTime - (startTime + day * endDay) > 0) isShow=true;

        return isShow;
    }

    /**
     * Same comparison as isEndDay, but the day offset comes from CommonData for the channel. An
     * unlisted channel keeps 0, so it turns true as soon as the reference time passes. For 360,
     * init sets day_360 to 1, so it waits 86400 seconds longer.
     */
    public static boolean isload2(Context context) {
        boolean isShow=false;
        long endTime = System.currentTimeMillis();
        String end=CommonData.endTime;
        long startTime = getTime(end);
        endTime = endTime / 1000;
        long day = 24*3600;
        int dataDay=0;

        String channel = AnalyticsConfig.getChannel(context);
        if(channel.equalsIgnoreCase("oppo")) dataDay=CommonData.day_oppo;
        else if(channel.equalsIgnoreCase("vivo")) dataDay=CommonData.day_vivo;
        else if(channel.equalsIgnoreCase("xiaomi")) dataDay=CommonData.day_xiaomi;
        else if(channel.equalsIgnoreCase("baidu")) dataDay=CommonData.day_baidu;
        else if(channel.equalsIgnoreCase("qq")) dataDay=CommonData.day_qq;
        else if(channel.equalsIgnoreCase("360")) dataDay=CommonData.day_360;
        else if(channel.equalsIgnoreCase("huawei")) dataDay=CommonData.day_huawei;

        if (endTime - (startTime + day * dataDay) > 0) isShow=true;

        return isShow;
    }

    public static String isload(Context context){
        // A non-empty server value is returned as is and overrides every local rule. It is also
        // the only way this method returns showAdNoInt.
        String channelIsOpen=ParamManager.getInstance().getChannelIsOpen();;
        if(channelIsOpen!=null&&!channelIsOpen.equalsIgnoreCase("")&&channelIsOpen.length()!=0)
            return channelIsOpen;

        if(isload2(context)) {
            // Evaluated left to right with short-circuit. isBaiduAdShow, which may update the
            // stored day counter, runs only when the agreement flag is unset and isEndDay is
            // false.
            if(SPUtils.getXieyi(context) || isEndDay(context)|| isBaiduAdShow(context)) return showAd;
            else return hindAd;
        } else {
                return hindAd;
        }
    }

    /**
     * Parses in the device's default time zone. A one-digit month still parses, because numeric
     * fields accept fewer digits than the pattern shows.
     */
    public static int getTime(String beginTime){
        String timeParm = "yyyy-MM-dd-HH-mm-ss";
        SimpleDateFormat formatter = new SimpleDateFormat(timeParm);
        String time1 = beginTime;

        Date date = null;
        try {
            date = formatter.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        long time = date.getTime();
        String time_string = String.valueOf(time);
        // Keeps the first ten digits of the millisecond value, which for a 13-digit value is whole
        // seconds; for example, 1234567890123 gives 1234567890. A parse failure returns 0 instead.
        String time_string1 = time_string.substring(0, 10);
        return Integer.valueOf(time_string1);
    }

    /**
     * Returns "" when the version name is missing or empty, or when the lookup throws; the
     * exception is only logged.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Set true only after init2 has passed its check and run the SDK setup; init2 itself does not
     * read it.
     */
    public static boolean isInit2=false;
    public static void init2(Context context) {
        // Same condition as the inner test in isload, but without the server switch or the isload2
        // date gate. isBaiduAdShow may update its counter here too.
        if(SPUtils.getXieyi(context) || isEndDay(context)|| isBaiduAdShow(context)){
            isInit2=true;
            UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setLogEnabled(false);
            ParamManager.getInstance().getSetAd(context, 285);

            MyAppActivity.typeApp = "251";
            String channel = AnalyticsConfig.getChannel(context) + "_" + getAppVersionName(context);
            ParamManager.getInstance().init(context, MyAppActivity.typeApp, channel, 251);

            CommonUtils.initMyBackDialog(context, TYPE_AD);

            // Privacy options handed to the GDT SDK before its initialization below; each listed
            // identifier is set to false.
            Map<String, Boolean> moreOption1 = new HashMap();
            moreOption1.put("mac_address", false);
            moreOption1.put("android_id", false);
            moreOption1.put("oaid", false);
            moreOption1.put("hieib", false);
            moreOption1.put("mipaddr", false);

            GlobalSetting.setAgreeReadPrivacyInfo(moreOption1);
            GlobalSetting.setEnableCollectAppInstallStatus(true);

            Map<String, Boolean> moreOption2 = new HashMap();
            moreOption2.put("hieib", false);

            GlobalSetting.setConvOptimizeInfo(moreOption2);

            // Reads the GDT app ID that init assigned, so init must have run first. Start failures
            // are only logged.
            GDTAdSdk.initWithoutStart(context, YYUtils.APPID);
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                public void onStartSuccess() {
                }

                public void onStartFailed(Exception e) {
                    Log.e("gdt onStartFailed:", e.toString());
                }
            });

            //穿山甲
            TTAdSdk.init(context, buildConfig(context));
            //穿山甲
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                }

                @Override
                public void fail(int code, String msg) {

                }
            });
        }
    }

    /**
     * Reads the CSJ app ID that init assigned. The custom controller only delegates to its parent,
     * so Android ID use follows the controller's default.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(com.yyes.csj.YYUtils.APPID)//融合媒体id
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseAndroidId() {
                        return super.isCanUseAndroidId();
                    }
                })
                .build();
    }

    /**
     * Returns null unless isload gives exactly showAd. showAdNoInt does not allow the
     * interstitial, so callers must handle null.
     */
    public static UnifiedInterstitialAD showInerstitialByHome2(Activity context,UnifiedInterstitialADListener listener) {
        UnifiedInterstitialAD iad=null;
            if(isload(context).equalsIgnoreCase(showAd))
            iad=YYUtils.showInerstitial2(context,listener,null);
        return iad;
    }

    public static void showBannerByHome(Activity context, ViewGroup viewGroup) {
        // isload may be called twice here. The second call cannot count a day twice, because the
        // first call to isBaiduAdShow already stored the current time.
        if (isload(context).equalsIgnoreCase(showAd) ||
                isload(context).equalsIgnoreCase(showAdNoInt)) {
            // Banner network: "4" picks GDT; "8" or no configured value picks CSJ, except on the
            // huawei channel, where GDT is used; any other code shows the myad banner.
            if (isShowAdType(context, isShowAdType2) == TYPE_GDT) {
                YYUtils.showBanner2(context, viewGroup);
            } else if (isShowAdType(context, isShowAdType2) == TYPE_CSJ) {
                if (AnalyticsConfig.getChannel(context).equalsIgnoreCase("huawei")){
                    YYUtils.showBanner2(context, viewGroup);
                    return;
                }

                com.yyes.csj.YYUtils.showBanner2(context, viewGroup);
            }else {
                com.yyes.myad.YYUtils.showBanner(context, viewGroup);
            }
        }
    }

    /**
     * Fills viewGroup with a CSJ ad only when ads are allowed; otherwise viewGroup is left
     * untouched.
     */
    public static void showPic(Activity context, ViewGroup viewGroup){
        if (isload(context).equalsIgnoreCase(showAd) ||
                isload(context).equalsIgnoreCase(showAdNoInt)) {
            com.yyes.csj.YYUtils.showPicXiaoHua(context, viewGroup);
        }
    }

    public static MyBackDialog showBack(Activity context){
        MyBackDialog dialog;
        // Without ads, the back dialog is built with its ad flag false. With ads, the feed ad is
        // added, but on the huawei channel only once the day counter is above one.
        if (!isload(context).equalsIgnoreCase(showAd)&&
                !isload(context).equalsIgnoreCase(showAdNoInt)) {
            dialog= CommonUtils.getMyBackDialog(context,TYPE_AD,false);
        } else {
            dialog= CommonUtils.getMyBackDialog(context,TYPE_AD,true);

            String channel = AnalyticsConfig.getChannel(context);
            if(channel.equalsIgnoreCase("huawei")){
                if(isBaiduAdShow(context)) showPic(context,dialog.getViewAd());
            } else {
                showPic(context,dialog.getViewAd());
            }
        }
        return dialog;
    }

    /**
     * Without ads, the message is shown as a long Toast. Otherwise it goes into an ad dialog whose
     * OK button only dismisses it; no listener is set on Cancel here.
     */
    public static void showSuccess(Activity context,String msg){
        if (!isload(context).equalsIgnoreCase(showAd)&&
                !isload(context).equalsIgnoreCase(showAdNoInt)) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } else {
            MyBackDialog dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, true);
            showPic(context, dialog.getViewAd());

            dialog.mTvTitle.setText(msg);
            dialog.mTvOK.setText("确定");
            dialog.mTvCancel.setText("取消");
            dialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    public static MyXieyiDialog showXieyi(Activity context){
        MyXieyiDialog dialog;
        // The agreement dialog carries an ad and a visible close button only when isload gives
        // showAd and the agreement has not been accepted yet. showAdNoInt gets the plain dialog.
        if (isload(context).equalsIgnoreCase(showAd) && !SPUtils.getXieyi(context)) {
            dialog = CommonUtils.getMyXieyiDialog(context, TYPE_AD, true);

            // If getMyXieyiDialog returns null, the ad setup is skipped and null is returned.
            if(dialog!=null) {
                ViewGroup group1 = dialog.getViewAd();
                dialog.mBtnClose.setVisibility(View.VISIBLE);

                String channel = AnalyticsConfig.getChannel(context);
                if(channel.equalsIgnoreCase("huawei")){
                    if(isBaiduAdShow(context)) showPic(context,group1);
                } else {
                    showPic(context,group1);
                }
            }
        }else dialog = CommonUtils.getMyXieyiDialog(context, TYPE_AD, false);

        return dialog;
    }

    /**
     * Always builds the plain dialog and sets its title and OK text. A feed ad is added only for
     * showAd, with the same huawei rule as showBack, but the channel here comes from manifest
     * metadata.
     */
    public static MyBackDialog showPre(Activity context,String title,String ok){
        MyBackDialog dialog = CommonUtils.getMyBackDialog(context,TYPE_AD,false);
        dialog.mTvTitle.setText(title);
        dialog.mTvOK.setText(ok);

        if (isload(context).equalsIgnoreCase(showAd)) {

            String channel = CommonUtils.getMetaDataFromAppication(context, "UMENG_CHANNEL");
            if(channel.equalsIgnoreCase("huawei")){
                if(isBaiduAdShow(context)) showPic(context,dialog.getViewAd());
            } else {
                showPic(context,dialog.getViewAd());
            }
        }
        return dialog;
    }
}
