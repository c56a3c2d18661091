/*
 * Main hub screen: it opens the icon, camera, wallpaper and settings screens through a permission
 * gate, runs a navigation drawer, and shows banner, interstitial and full-screen video ads behind
 * gating checks. Each feature click stores a target name in mActivityName and then calls
 * requestPermissions. That method either starts the screen at once or shows an explanation dialog
 * whose OK button asks the system for the missing permissions. onRequestPermissionsResult reads
 * the same field to finish the jump. Ads and analytics run only while one of three checks holds
 * (SPUtils.getXieyi, SevenUtils.isEndDay, SevenUtils.isBaiduAdShow), and a resume counter sets
 * when the interstitial and video ads appear.
 */
package com.example.crazyicon;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.example.crazyicon.dialog.CustomPopWindow;
import com.example.crazyicon.service.DynamicWallpaperService;
import com.example.crazyicon.utils.SharedPreferencesUtil;
import com.example.crazyicon.utils.ToastUtil;
import com.example.crazyicon.utils.TransformUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.simplegamelibrary.NavigationActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;
import com.yyes.csj.YYUtils;
import com.yyes.utils.CommonUtils;
import com.yyes.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the drawer's item listener in onCreate, so menu taps arrive in
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Minimum gap in milliseconds between two accepted taps, used by isDoubleClick.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Request code for the live-wallpaper picker started by startWallpaperActivity;
     * onActivityResult matches on it.
     */
    private static final int START_SERVICE = 14;
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.iv_icon_back) AppCompatImageButton ivIconBack;
    @BindView(R.id.drawer_layout) DrawerLayout drawer;
    @BindView(R.id.nav_view) NavigationView navigationView;
    AppCompatImageButton iv_icon_recommend;
    private long lastClickTime = 0;
    private CustomPopWindow mPopWindow;
    AppCompatImageButton ivMore;
    AppCompatTextView tvMore;
    private Boolean mGuideMore;
    /**
     * Created in onCreate only when the ad gate holds and SevenUtils.isload returns "1"; otherwise
     * it stays null and onResume skips the video ad.
     */
    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Counts onResume calls, starting at 0 and incremented at the end of each call. The ad test
     * num > 5 && num % 5 == 1 is true for num 6, 11, 16 and so on, which is the 7th, 12th and 17th
     * resume.
     */
    int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPUtils.getMainOpen(this);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates; navigationView is used just below.
        ButterKnife.bind(this);
        // ImmersionBar is only set up on API 21 and later; onDestroy releases it under the same
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .transparentBar()
                    .navigationBarAlpha(0.4f).init();
        }
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list shows the menu icons in their own colors instead of a single tint.
        navigationView.setItemIconTintList(null);
        navigationView.setItemIconPadding(TransformUtils.dip2px(this, 20));

        // Defaults to true, so the tip appears on the first launch. The flag is written false
        // straight away, so the tip shows only once, whether or not the user taps it.
        mGuideMore = SharedPreferencesUtil.getInstance(getApplicationContext()).getBoolean("guide_more", true);
        if (mGuideMore) {
            final View view = findViewById(R.id.fl_tip_main);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> {
                view.setVisibility(View.GONE);
            });
            SharedPreferencesUtil.getInstance(getApplicationContext()).putData("guide_more", false);
        }
        SevenUtils.showBannerByHome(this, (ViewGroup) findViewById(R.id.viewAd));
        iv_icon_recommend = findViewById(R.id.iv_icon_recommend);

        // When isload returns "2" the recommend button is hidden. For any other value,
        // CommonUtils.rate runs when isBaiduAdShow is true.
        if (SevenUtils.isload(MainActivity.this).equalsIgnoreCase("2")) {
            iv_icon_recommend.setVisibility(View.GONE);
        } else {
            if (SevenUtils.isBaiduAdShow(MainActivity.this)) {
                CommonUtils.rate(MainActivity.this);
            }
        }
        // The listener is attached even when the button is hidden; a GONE view receives no taps.
        iv_icon_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MainActivity.this, banner.ledscroller.textmessage.google.MainActivity.class));

            }
        });

        // Interstitial and full-screen video ads are set up only when at least one of these three
        // checks holds; onResume and onPause test the same three.
        if (com.yyes.utils.SPUtils.getXieyi(this) || SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this)) {
            mUnifiedInterstitialAD = SevenUtils.showInerstitialByHome2(this, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {

                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {

                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClicked() {

                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    // Loads the next ad as soon as one is closed, so the next show in onResume has
                    // one ready. It reads the field rather than a local value.
                    mUnifiedInterstitialAD.loadAD();
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }
            });
            // The interstitial is loaded only for isload "1". onResume also shows it only for "1",
            // so for other values it is never loaded or shown.
            if (SevenUtils.isload(MainActivity.this).equalsIgnoreCase("1")) {
                if (null != mUnifiedInterstitialAD) {
                    mUnifiedInterstitialAD.loadAD();
                }
            }

            //穿山甲全屏视频广告实例化
            if (SevenUtils.isload(MainActivity.this).equalsIgnoreCase("1")) {
                mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
                // Built together with mTTAdNative, so either both are set or both are null;
                // onResume passes this slot to loadFullScreenVideoAd.
                adSlot = new AdSlot.Builder()
                        .setCodeId(YYUtils.InterteristalPosID2)
                        .setExpressViewAcceptedSize(500, 500)
                        .setSupportDeepLink(true)
                        .setOrientation(TTAdConstant.VERTICAL)
                        .build();
            }
        }
        MyXieyiDialog xieyiDialog = SevenUtils.showXieyi(this);
        // The app initialises as soon as the user accepts the agreement.
        if (xieyiDialog != null) xieyiDialog.setOnDismissListener(d -> ((CrazyIconApplication) getApplication()).initXieyi());

        if(SevenUtils.isload(this).equalsIgnoreCase("1")&&SevenUtils.isBaiduAdShow(this)){
            CommonUtils.rate(this);
        }
    }
    /**
     * Assigned only in onCreate, under the ad gate and isload "1".
     */
    AdSlot adSlot ;
    UnifiedInterstitialAD mUnifiedInterstitialAD ;
    String TAG = "MainActivity";
    /**
     * Created when the activity is constructed on the main thread, so posted work runs on the main
     * thread.
     */
    Handler mHandler = new Handler();
    @Override
    protected void onResume() {
        super.onResume();
        if (com.yyes.utils.SPUtils.getXieyi(this) || SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this)) {
            // Analytics resume and pause are paired: onPause calls MobclickAgent.onPause under the
            // same three checks.
            MobclickAgent.onResume(this);
            // The channel comes from manifest meta-data. A null channel skips both ads, and so
            // does the single channel name that is excluded.
            String channel = CommonUtils.getMetaDataFromAppication(this,"UMENG_CHANNEL");
            if (channel!=null&&!channel.equalsIgnoreCase("huawei")) {
                // Example: on the seventh resume num is 6, 6 > 5 and 6 % 5 == 1, so the
                // interstitial is shown; on the eighth, num is 7 and nothing is shown.
                if (num>5 && num % 5 == 1) {
                    if (SevenUtils.isload(MainActivity.this).equalsIgnoreCase("1")) {
                        if (null != mUnifiedInterstitialAD) {
                            mUnifiedInterstitialAD.show();
                        }
                    }
                }

                if (null != mTTAdNative) {
                    if (num > 5 && num % 5 == 1) {
                        if (com.yyes.utils.SPUtils.getXieyi(this) || SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this)) {
                            // Runs as a chain of callbacks. The load callback stores the ad and
                            // attaches a listener that only logs. The cached callback then shows
                            // the ad, so nothing appears if loading fails (onError is empty).
                            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                                    mttFullVideoAd = ttFullScreenVideoAd;
                                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                        @Override
                                        public void onAdShow() {
                                            Log.d(TAG, "Callback --> FullVideoAd show");

                                        }

                                        @Override
                                        public void onAdVideoBarClick() {
                                            Log.d(TAG, "Callback --> FullVideoAd bar click");
                                        }

                                        @Override
                                        public void onAdClose() {
                                            Log.d(TAG, "Callback --> FullVideoAd close");
                                        }

                                        @Override
                                        public void onVideoComplete() {
                                            Log.d(TAG, "Callback --> FullVideoAd complete");
                                        }

                                        @Override
                                        public void onSkippedVideo() {
                                            Log.d(TAG, "Callback --> FullVideoAd skipped");
                                        }
                                    });
                                }

                                @Override
                                public void onFullScreenVideoCached() {
                                }

                                @Override
                                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                                    Log.e(TAG, "Callback --> onFullScreenVideoCached");
                                    // Shows the video from inside the cached callback, using the
                                    // ad object passed in rather than the mttFullVideoAd field.
                                    ttFullScreenVideoAd.showFullScreenVideoAd(MainActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                                }
                            });
                        }
                    }
                }
            }
        }
        // Incremented outside every check, so the counter advances on each resume even while ads
        // are off.
        num++;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (com.yyes.utils.SPUtils.getXieyi(this) || SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this)) {
            MobclickAgent.onPause(this);
        }

    }


    /**
     * Ignores a tap that comes less than FAST_CLICK_DELAY_TIME after the last accepted tap.
     * lastClickTime moves only on accepted taps. Example: accepted at 0 ms, a tap at 800 ms is
     * ignored and the value stays 0, and a tap at 1200 ms is accepted and stored.
     */
    private boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @OnClick(R.id.iv_icon_back)
    public void openDrawer() {
        drawer.openDrawer(Gravity.START);
    }


    @OnClick(R.id.iv_setting)
    public void openSetting() {
        if (isDoubleClick()) {
            return;
        }
        // The name must be set before requestPermissions, because both that method and
        // onRequestPermissionsResult choose the screen from it.
        mActivityName = "setting_activity_icon";
        requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
    }

    @OnClick(R.id.iv_select_app_icon)
    public void openAppiconSelect() {
        if (isDoubleClick()) {
            return;
        }
        mActivityName = "select_app_icon";
        // Only read access is asked for this screen.
        requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
        });
    }

    @OnClick(R.id.iv_start_camera_activity)
    public void openCameraActivity() {
        if (isDoubleClick()) {
            return;
        }
        mActivityName = "open_camera_activity";
        // The camera screen also needs camera and microphone access.
        requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        });
    }

    @OnClick(R.id.btn_select_icon)
    public void startGdxActivity() {
        if (isDoubleClick()) {
            return;
        }
        mActivityName = "gdx";
        requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        });
    }

    @OnClick(R.id.btn_aobing)
    public void startMoreActivity() {
        if (isDoubleClick()) {
            return;
        }
        // The channel here comes from AnalyticsConfig, not from the manifest meta-data read in
        // onResume. Only the three listed channels combined with isload "2" go to the other
        // MainActivity; every other case opens NavigationActivity.
        String channel = AnalyticsConfig.getChannel(this);
        if (channel.equalsIgnoreCase("huawei") || channel.equalsIgnoreCase("vivo") || channel.equalsIgnoreCase("xiaomi")) {
            if (SevenUtils.isload(MainActivity.this).equalsIgnoreCase("2")) {
                startActivity(new Intent(this, banner.ledscroller.textmessage.google.MainActivity.class));
            } else {
                startActivity(new Intent(this, NavigationActivity.class));
            }
        } else {
            startActivity(new Intent(this, NavigationActivity.class));
        }

    }

    private void startGame() {

    }

    @OnClick(R.id.btn_start_dynamic)
    public void previewGdxActivity() {
        if (isDoubleClick()) {
            return;
        }
        // Once permissions are granted, this target goes through startWallpaperActivity instead of
        // a plain startActivity.
        mActivityName = "dynamic";
        requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_SERVICE:
                // The outcome is decided by whether the wallpaper service is now running, not by
                // resultCode, so one of the two toasts appears however the picker was left.
                if (DynamicWallpaperService.isRuningWallPager(this)) {
                    ToastUtil.showToastShort(this, "动态壁纸已加载");
                } else {
                    ToastUtil.showToastShort(this, "取消设置");
                }
                break;
            default:
                break;

        }
    }

    @OnClick(R.id.iv_picture_icon)
    public void startSelectPictureIconActivity() {
        if (isDoubleClick()) {
            return;
        }
        mActivityName = "select_pic_icon";
        requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        });
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only a back press with the drawer shut reaches the ad or
        // finish branch.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            String channel = CommonUtils.getMetaDataFromAppication(this,"UMENG_CHANNEL");
            // With isload "1" and a channel other than huawei, back goes to SevenUtils.showBack
            // instead of finishing. A null channel finishes, as it skips the ads in onResume.
            if (SevenUtils.isload(this).equalsIgnoreCase("1")&& channel != null && !channel.equalsIgnoreCase("huawei")) {
                SevenUtils.showBack(this);
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.nav_share) {
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
            share_intent.setType("text/plain");//设置分享内容的类型
            share_intent.putExtra(Intent.EXTRA_SUBJECT, "分享");//添加分享内容标题
            share_intent.putExtra(Intent.EXTRA_TEXT, "分享一款好用的应用@滚动屏幕@");//添加分享内容
            //创建分享的Dialog
            share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share_intent = Intent.createChooser(share_intent, getTitle());
            startActivity(share_intent);
        } else if (id == R.id.nav_like) {
            // Both "like" and "feed" open the same store page for this app's own package.
            String url = "market://details?id=" + getPackageName();
            final Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_feed) {
            String url = "market://details?id=" + getPackageName();
            final Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_about) {
            // Clears the stored agreement flag before showing the agreement again. This also makes
            // SPUtils.getXieyi false for the ad and analytics checks on later resumes, until the
            // flag is saved again.
            com.yyes.utils.SPUtils.saveXieyi(this, false);
            SevenUtils.showXieyi(this);
        }

        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Null until a feature button is tapped. A null or unknown name gets the generic dialog text
     * and starts no screen.
     */
    private String mActivityName;

    /**
     * Collects the permissions not yet granted. If any are missing, it shows an explanation dialog
     * and leaves the system request to its OK button. If none are missing, it opens the screen
     * named by mActivityName directly.
     */
    public void requestPermissions(final Activity thisActivity, final String[] permissions) {
        List<String> permissionDenied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(thisActivity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionDenied.add(permission);
            }
        }
        if (permissionDenied.size() > 0) {
            // Posted to the main handler, so the dialog is built after the current click has
            // finished handling.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyBackDialog dialog;
                    if (TextUtils.equals(mActivityName, "select_pic_icon")) {//选择图片图标
                        dialog = SevenUtils.showPre(MainActivity.this, "图片图标功能需要使用到存储空间的权限,进入图片图标需要访问图片文件，使用应用的图标。", "申请权限");
                    } else if (TextUtils.equals(mActivityName, "gdx")) {//进入动态图标页面
                        dialog = SevenUtils.showPre(MainActivity.this, "开始需要使用到存储空间和麦克风的权限，进入开始需要访问图片文件功能，麦克风用于吹气可以使图标飞起来", "申请权限");

                    } else if (TextUtils.equals(mActivityName, "select_app_icon")) {//进入应用图标选择页面
                        dialog = SevenUtils.showPre(MainActivity.this, "应用图标需要使用到存储空间的权限，进入应用图标需要权限供用户选择应用图标", "申请权限");

                    } else if (TextUtils.equals(mActivityName, "open_camera_activity")) {//进入打开相机页面
                        dialog = SevenUtils.showPre(MainActivity.this, "透明壁纸需要使用到相机，存储空间和麦克风的权限，进入透明壁纸需要访问图片文件功能，麦克风用于吹气可以使图标飞起来，相机开启当作屏幕背景图", "申请权限");

                    } else if (TextUtils.equals(mActivityName, "dynamic")) {//动态图标
                        dialog = SevenUtils.showPre(MainActivity.this, "动态图标需要使用到存储空间和麦克风的权限，进入透明壁纸需要访问图片文件功能，麦克风用于吹气可以使图标飞起来", "申请权限");

                    } else if (TextUtils.equals(mActivityName, "setting_activity_icon")) {//设置
                        dialog = SevenUtils.showPre(MainActivity.this, "设置需要使用到存储空间的权限，进入设置需要权限供用户选择背景图片的修改", "申请权限");

                    } else {
                        // Fallback text for any name not matched above.
                        dialog = SevenUtils.showPre(MainActivity.this, "开启这个功能需要使用到存储空间和麦克风的权限用于访问图片文件", "申请权限");
                    }
                    final MyBackDialog myBackDialog = dialog;
                    // The OK button asks only for the missing permissions, with request code 1,
                    // which onRequestPermissionsResult handles. Closing the dialog any other way
                    // sends no request.
                    dialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int size = permissionDenied.size();
                            ActivityCompat.requestPermissions(thisActivity, permissionDenied.toArray(new String[size]), 1);
                            myBackDialog.cancel();
                        }
                    });
                }
            });
        } else {
            // Every permission is already granted here, so the screen opens without going through
            // onRequestPermissionsResult.
            if (TextUtils.equals(mActivityName, "select_pic_icon")) {
                startActivity(new Intent(this, SelectPictureIconActivity.class));
            } else if (TextUtils.equals(mActivityName, "gdx")) {
                startActivity(new Intent(this, GdxActivity.class));
            } else if (TextUtils.equals(mActivityName, "select_app_icon")) {
                startActivity(new Intent(this, SelectAppIconActivity.class));
            } else if (TextUtils.equals(mActivityName, "open_camera_activity")) {
                startActivity(new Intent(this, GdxCameraActivity.class));
            } else if (TextUtils.equals(mActivityName, "dynamic")) {
                startWallpaperActivity();
            } else if (TextUtils.equals(mActivityName, "setting_activity_icon")) {
                startActivity(new Intent(this, SettingActivity.class));
            }
        }
    }

    private void startWallpaperActivity() {
        final Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, DynamicWallpaperService.class));
        // Starts the picker only if some activity handles the intent; otherwise nothing happens
        // and no toast is shown.
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                startActivityForResult(intent, START_SERVICE);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only request code 1, the code sent from the dialog's OK button, is handled; other
            // codes are ignored.
            case 1: {
                // An empty grantResults array, as returned when the request is interrupted, counts
                // as refusal. The screen opens only when every permission asked for was granted.
                boolean havePermission = (grantResults.length > 0);
                boolean allowPermission = havePermission;
                // Combines the results with AND, so a single refusal blocks the screen. Example:
                // results {GRANTED, DENIED} give false.
                for (int result : grantResults) {
                    allowPermission = allowPermission && (result == PackageManager.PERMISSION_GRANTED);
                }
                if (havePermission && allowPermission) {
                    // Assets are loaded before the screen opens whenever the asset manager reports
                    // they are not all loaded.
                    if (!CrazyIconApplication.mAssetsManager.isAllLoad()) {
                        CrazyIconApplication.mAssetsManager.loadAssets();
                    }
                    if (TextUtils.equals(mActivityName, "select_pic_icon")) {
                        startActivity(new Intent(this, SelectPictureIconActivity.class));
                    } else if (TextUtils.equals(mActivityName, "gdx")) {
                        startActivity(new Intent(this, GdxActivity.class));
                    } else if (TextUtils.equals(mActivityName, "select_app_icon")) {
                        startActivity(new Intent(this, SelectAppIconActivity.class));
                    } else if (TextUtils.equals(mActivityName, "open_camera_activity")) {
                        startActivity(new Intent(this, GdxCameraActivity.class));
                    } else if (TextUtils.equals(mActivityName, "dynamic")) {
                        startWallpaperActivity();
                    } else if (TextUtils.equals(mActivityName, "setting_activity_icon")) {
                        startActivity(new Intent(this, SettingActivity.class));
                    }
                } else {
                    // Shown for a refusal or an empty result, and no screen is opened.
                    ToastUtil.showToastShort(this, "请到系统设置开启读写权限");
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ImmersionBar under the same API check used when it was set up in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).destroy();
        }
    }


}
