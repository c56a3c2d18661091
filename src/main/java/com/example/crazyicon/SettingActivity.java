/*
 * Runs the settings screen: it restores bubble colours, bubble and icon sizes, the tap switch and
 * a background preview, then attaches listeners that write each change back. Colour boxes edit the
 * static bubblesSelectList, and every toggle restarts a 500 ms SAVE_BUBBLES message that
 * SaveBubblesHandler turns into a file save and a bubble update. Size buttons store their choice
 * in SharedPreferences and move the other group when the icon would exceed the bubble. A
 * background is picked through PictureSelector and read back in onActivityResult, or removed by
 * pictureDelete, and either path asks the assets manager to update it.
 */
package com.example.crazyicon;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.crazyicon.core.CircleImageView;
import com.example.crazyicon.core.TextImageView;
import com.example.crazyicon.service.DynamicWallpaperService;
import com.example.crazyicon.utils.AppInfoManager;
import com.example.crazyicon.utils.FileUtil;
import com.example.crazyicon.utils.SharedPreferencesUtil;
import com.example.crazyicon.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yyes.utils.SPUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; each bound field is null until then, so the init
     * methods must run after the bind.
     */
    @BindView(R.id.ib_setting_toolbar_back)
    AppCompatImageButton mImageButtonBack;
    @BindView(R.id.switch_allowclick_dynamic)
    SwitchCompat switchAllowclickDynamic;
    @BindView(R.id.switch_stop_dynamic)
    SwitchCompat switchStopDynamic;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_delete)
    TextImageView tvDelete;

    /**
     * 保存气泡颜色的消息
     */
    private static final int SAVE_BUBBLES = 0;
    /**
     * Each colour box stands for one name, such as "bubble_color_red", which its listener adds to
     * or removes from bubblesSelectList.
     */
    @BindView(R.id.rb_bubbles_red)
    AppCompatCheckBox rbBubblesRed;
    @BindView(R.id.rb_bubbles_orange)
    AppCompatCheckBox rbBubblesOrange;
    @BindView(R.id.rb_bubbles_yellow)
    AppCompatCheckBox rbBubblesYellow;
    @BindView(R.id.rb_bubbles_green)
    AppCompatCheckBox rbBubblesGreen;
    @BindView(R.id.rb_bubbles_blue)
    AppCompatCheckBox rbBubblesBlue;
    @BindView(R.id.rb_bubbles_blue_light)
    AppCompatCheckBox rbBubblesBlueLight;
    @BindView(R.id.rb_bubbles_purple)
    AppCompatCheckBox rbBubblesPurple;
    @BindView(R.id.rb_bubbles_gray)
    AppCompatCheckBox rbBubblesGray;
    @BindView(R.id.rb_bubbles_gray_light)
    AppCompatCheckBox rbBubblesGrayLight;
    @BindView(R.id.rb_bubbles_white)
    AppCompatCheckBox rbBubblesWhite;
    /**
     * Three bubble size buttons, then three icon size buttons; the stored values are
     * "bubble_small", "bubble_middle", "bubble_big" and "icon_small", "icon_middle", "icon_big".
     */
    @BindView(R.id.rb_bubble_big)
    AppCompatRadioButton mBubbleBigRadioButton;
    @BindView(R.id.rb_bubble_middle)
    AppCompatRadioButton mBubbleMiddleRadioButton;
    @BindView(R.id.rb_bubble_small)
    AppCompatRadioButton mBubbleSmallRadioButton;
    @BindView(R.id.rb_big)
    AppCompatRadioButton mBigRadioButton;
    @BindView(R.id.rb_middle)
    AppCompatRadioButton mMiddleRadioButton;
    @BindView(R.id.rb_small)
    AppCompatRadioButton mSmallRadioButton;

    /**
     * Static, so it is shared with the static SaveBubblesHandler and outlives any one activity
     * instance. initBubbleColor refills it from the stored colours.
     */
    private static List<String> bubblesSelectList = new ArrayList<>();

    /**
     * Created in initBubbleColor as a SaveBubblesHandler; the colour listeners and onDestroy use
     * it, so it must exist before any box can be toggled.
     */
    private Handler mHandler;
    /**
     * 图片路径
     */
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come before every init call below, since they read and set the bound views.
        ButterKnife.bind(this);

        //气泡颜色
        initBubbleColor();

        //气泡大小、图标大小
        initBubbleAndIconSize();

        // Saved states are applied before the listeners are attached: initBubbleColor before
        // initBubbleColorClicklistener, and initBubbleAndIconSize before initClicklistener.
        // Restoring the checks therefore neither adds duplicate names to bubblesSelectList nor
        // rewrites preferences or triggers the size checks.
        initClicklistener();

        initBubbleColorClicklistener();

        initBackground();

        initSwitchButton();

    }

    /**
     * The switch is restored from "allow_click" (true when unset) before its listener exists, so
     * restoring writes nothing; a stored false leaves the switch in its layout state.
     */
    private void initSwitchButton() {
        //是否允许点击
        if (SharedPreferencesUtil.getInstance(getApplicationContext()).getBoolean("allow_click", true)){
            switchAllowclickDynamic.setChecked(true);
        }
        switchAllowclickDynamic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                SharedPreferencesUtil.getInstance(getApplicationContext()).putData("allow_click", true);
            }else {
                SharedPreferencesUtil.getInstance(getApplicationContext()).putData("allow_click", false);
            }
            // When the dynamic wallpaper is running, the new value also reaches the service at
            // once, not only the stored preference.
            if (DynamicWallpaperService.isRuningWallPager(SettingActivity.this)){
                DynamicWallpaperService.setAllowClick(isChecked);
            }
        });

        // Only turning this switch on while the dynamic wallpaper runs has an effect:
        // WallpaperManager.clear() resets the system wallpaper to its default. Turning it off does
        // nothing, and the switch state is not stored. An IOException from clear is printed, and
        // the switch stays on.
        switchStopDynamic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                if (isChecked && DynamicWallpaperService.isRuningWallPager(SettingActivity.this)){
                    WallpaperManager.getInstance(SettingActivity.this).clear();
                    ToastUtil.showToastShort(SettingActivity.this,"已停止动态壁纸");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Preview order: first entry of the backgrounds list, then the single background, then the
     * first picked file in TYPE_DIR_IMAGE, then the current wallpaper, then the launcher drawable.
     * The delete button shows only for a list entry or a picked file.
     */
    private void initBackground() {
        List<byte[]> backgrounds = CrazyIconApplication.mAssetsManager.getBackgrounds();
        byte[] background = CrazyIconApplication.mAssetsManager.getBackground();
        if (backgrounds != null && backgrounds.size() > 0){
            Glide.with(this).load(backgrounds.get(0)).into(circleImageView);
            tvDelete.setVisibility(View.VISIBLE);
        }else if (background != null && background.length > 0){
            Glide.with(this).load(background).into(circleImageView);
            tvDelete.setVisibility(View.GONE);
        }else {
            List<String> dirFiles = FileUtil.getDirFiles(FileUtil.TYPE_DIR_IMAGE, this);
            if (dirFiles.size() > 0){
                Glide.with(this).load(dirFiles.get(0)).into(circleImageView);
                tvDelete.setVisibility(View.VISIBLE);
            }else {
                Bitmap wallPaper = AppInfoManager.getInstance().getWallPaper(this);
                if (wallPaper != null){
                    Glide.with(this).load(wallPaper).into(circleImageView);
                }else {
                    Glide.with(this).load(R.drawable.pic_launcher).into(circleImageView);
                }
                tvDelete.setVisibility(View.GONE);
            }
        }
    }

    private void initBubbleColorClicklistener() {
        // Every colour box follows one pattern: add its name when checked, remove the first
        // matching name when unchecked, then restart the delayed save. A box fires only when its
        // state changes, and the list keeps the order in which boxes were toggled.
        rbBubblesRed.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                bubblesSelectList.add("bubble_color_red");
            }else {
                bubblesSelectList.remove("bubble_color_red");
            }
            //延迟保存
            mHandler.removeMessages(SAVE_BUBBLES);
            // Removing any pending SAVE_BUBBLES first makes the 500 ms count from the last toggle:
            // toggling red at 0 ms and blue at 300 ms gives a single save at about 800 ms that
            // holds both changes.
            mHandler.sendEmptyMessageDelayed(SAVE_BUBBLES, 500);
        });

        // Same pattern as red; only the stored name differs.
        rbBubblesOrange.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                bubblesSelectList.add("bubble_color_orange");
            }else {
                bubblesSelectList.remove("bubble_color_orange");
            }
            //延迟保存
            mHandler.removeMessages(SAVE_BUBBLES);
            mHandler.sendEmptyMessageDelayed(SAVE_BUBBLES, 500);
        });

        rbBubblesYellow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                bubblesSelectList.add("bubble_color_yellow");
            }else {
                bubblesSelectList.remove("bubble_color_yellow");
            }
            //延迟保存
            mHandler.removeMessages(SAVE_BUBBLES);
            mHandler.sendEmptyMessageDelayed(SAVE_BUBBLES, 500);
        });

        rbBubblesGreen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                bubblesSelectList.add("bubble_color_green");
            }else {
                bubblesSelectList.remove("bubble_color_green");
            }
            //延迟保存
            mHandler.removeMessages(SAVE_BUBBLES);
            mHandler.sendEmptyMessageDelayed(SAVE_BUBBLES, 500);
        });

        rbBubblesBlueLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                bubblesSelectList.add("bubble_color_blue_light");
            }else {
                bubblesSelectList.remove("bubble_color_blue_light");
            }
            //延迟保存
            mHandler.removeMessages(SAVE_BUBBLES);
            mHandler.sendEmptyMessageDelayed(SAVE_BUBBLES, 500);
        });

        rbBubblesBlue.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                bubblesSelectList.add("bubble_color_blue");
            }else {
                bubblesSelectList.remove("bubble_color_blue");
            }
            //延迟保存
            mHandler.removeMessages(SAVE_BUBBLES);
            mHandler.sendEmptyMessageDelayed(SAVE_BUBBLES, 500);
        });

        rbBubblesPurple.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                bubblesSelectList.add("bubble_color_purple");
            }else {
                bubblesSelectList.remove("bubble_color_purple");
            }
            //延迟保存
            mHandler.removeMessages(SAVE_BUBBLES);
            mHandler.sendEmptyMessageDelayed(SAVE_BUBBLES, 500);
        });

        rbBubblesWhite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                bubblesSelectList.add("bubble_color_white");
            }else {
                bubblesSelectList.remove("bubble_color_white");
            }
            //延迟保存
            mHandler.removeMessages(SAVE_BUBBLES);
            mHandler.sendEmptyMessageDelayed(SAVE_BUBBLES, 500);
        });

        rbBubblesGrayLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                bubblesSelectList.add("bubble_color_gray_light");
            }else {
                bubblesSelectList.remove("bubble_color_gray_light");
            }
            //延迟保存
            mHandler.removeMessages(SAVE_BUBBLES);
            mHandler.sendEmptyMessageDelayed(SAVE_BUBBLES, 500);
        });

        rbBubblesGray.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                bubblesSelectList.add("bubble_color_gray");
            }else {
                bubblesSelectList.remove("bubble_color_gray");
            }
            //延迟保存
            mHandler.removeMessages(SAVE_BUBBLES);
            mHandler.sendEmptyMessageDelayed(SAVE_BUBBLES, 500);
        });
    }

    private void initBubbleColor() {
        // Built here, on the thread running onCreate, so Handler's no-argument constructor ties it
        // to the main looper, where the delayed saves then run.
        mHandler = new SaveBubblesHandler(SettingActivity.this);

        // The weak reference is read back at once while the activity is still strongly held, so
        // this passes the activity itself. The key and folder must match the save in
        // SaveBubblesHandler.
        List<String> list = FileUtil.load(new WeakReference<Context>(this).get(), "bubble_color", FileUtil.TYPE_DIR_BUBBLE);
        // The list is static and may still hold names from an earlier screen, so it is cleared
        // before the stored names are added; without this, names would repeat.
        bubblesSelectList.clear();
        // With no stored list, or an empty one, white becomes the only selection; it stays in
        // memory and is written only when a later toggle schedules a save.
        if (list != null && list.size() > 0){
            bubblesSelectList.addAll(list);
            // Checking boxes here does not touch the list, because their listeners are attached
            // later in onCreate.
            for (String s : list) {
                switch (s){
                    case "bubble_color_red":
                        rbBubblesRed.setChecked(true);
                        break;
                    case "bubble_color_purple":
                        rbBubblesPurple.setChecked(true);
                        break;
                    case "bubble_color_blue":
                        rbBubblesBlue.setChecked(true);
                        break;
                    case "bubble_color_blue_light":
                        rbBubblesBlueLight.setChecked(true);
                        break;
                    case "bubble_color_green":
                        rbBubblesGreen.setChecked(true);
                        break;
                    case "bubble_color_orange":
                        rbBubblesOrange.setChecked(true);
                        break;
                    case "bubble_color_yellow":
                        rbBubblesYellow.setChecked(true);
                        break;
                    case "bubble_color_white":
                        rbBubblesWhite.setChecked(true);
                        break;
                    case "bubble_color_gray":
                        rbBubblesGray.setChecked(true);
                        break;
                    case "bubble_color_gray_light":
                        rbBubblesGrayLight.setChecked(true);
                        break;
                    // An unknown stored name checks the white box, but the list keeps the unknown
                    // name, not white.
                    default:
                        rbBubblesWhite.setChecked(true);
                        break;
                }
            }
        }else {
            bubblesSelectList.add("bubble_color_white");
            rbBubblesWhite.setChecked(true);
        }
    }

    private void initBubbleAndIconSize() {
        //气泡大小
        String bubblesSize = SharedPreferencesUtil.getInstance(getApplicationContext()).getString("bubbles_size", "");
        //图标大小
        String iconSize = SharedPreferencesUtil.getInstance(getApplicationContext()).getString("icon", "");

        // An empty or missing value is replaced by the middle size and written back; the icon size
        // below is handled the same way.
        if (TextUtils.isEmpty(bubblesSize)){
            SharedPreferencesUtil.getInstance(getApplicationContext()).putData("bubbles_size", "bubble_middle");
            bubblesSize = "bubble_middle";
        }

        if (TextUtils.isEmpty(iconSize)){
            SharedPreferencesUtil.getInstance(getApplicationContext(), getPackageName()).putData("icon", "icon_middle");
            iconSize = "icon_middle";
        }

        // A stored value other than the three known names checks middle without changing what is
        // stored.
        switch (bubblesSize){
            case "bubble_small":
                mBubbleSmallRadioButton.setChecked(true);
                break;
            case "bubble_middle":
                mBubbleMiddleRadioButton.setChecked(true);
                break;
            case "bubble_big":
                mBubbleBigRadioButton.setChecked(true);
                break;
            default:
                mBubbleMiddleRadioButton.setChecked(true);
                break;
        }

        switch (iconSize){
            case "icon_small":
                mSmallRadioButton.setChecked(true);
                break;
            case "icon_middle":
                mMiddleRadioButton.setChecked(true);
                break;
            case "icon_big":
                mBigRadioButton.setChecked(true);
                break;
            default:
                mMiddleRadioButton.setChecked(true);
                break;
        }
    }

    private void initClicklistener() {
        // Closing here leads to onDestroy, which makes any pending colour save at once.
        mImageButtonBack.setOnClickListener(v -> {
            finish();
        });

        // These listeners keep the icon no larger than the bubble by moving the other group, and
        // the forced check fires that button's own listener, which stores its size. Example: with
        // bubble big and icon big, picking a small bubble stores "bubble_small", forces the icon
        // to small, which stores "icon_small", and shows the toast.
        mBubbleSmallRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                SharedPreferencesUtil.getInstance(getApplicationContext()).putData("bubbles_size", "bubble_small");
                if (!mSmallRadioButton.isChecked()){
                    mSmallRadioButton.setChecked(true);
                    ToastUtil.showToastShort(this,"图标不能超过气泡大小", Gravity.CENTER, 0 ,0);
                }
            }
        });

        // A middle bubble rules out only a big icon; a small or middle icon stays as it is.
        mBubbleMiddleRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                SharedPreferencesUtil.getInstance(getApplicationContext()).putData("bubbles_size", "bubble_middle");
                if (mBigRadioButton.isChecked()){
                    mMiddleRadioButton.setChecked(true);
                    ToastUtil.showToastShort(this,"图标不能超过气泡大小", Gravity.CENTER, 0 ,0);
                }
            }
        });

        // A big bubble fits every icon size, so nothing else changes.
        mBubbleBigRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                SharedPreferencesUtil.getInstance(getApplicationContext()).putData("bubbles_size", "bubble_big");
            }
        });

        // A small icon fits every bubble size.
        mSmallRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                SharedPreferencesUtil.getInstance(getApplicationContext()).putData("icon", "icon_small");
            }
        });

        // A middle icon needs at least a middle bubble, so only a small bubble is moved up.
        mMiddleRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                SharedPreferencesUtil.getInstance(getApplicationContext()).putData("icon", "icon_middle");
                if (mBubbleSmallRadioButton.isChecked()){
                    mBubbleMiddleRadioButton.setChecked(true);
                    ToastUtil.showToastShort(this,"图标不能超过气泡大小", Gravity.CENTER, 0 ,0);
                }
            }
        });

        // A big icon needs a big bubble, so a small or middle bubble is moved up.
        mBigRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                SharedPreferencesUtil.getInstance(getApplicationContext()).putData("icon", "icon_big");
                if (!mBubbleBigRadioButton.isChecked()){
                    mBubbleBigRadioButton.setChecked(true);
                    ToastUtil.showToastShort(this,"图标不能超过气泡大小", Gravity.CENTER, 0 ,0);
                }
            }
        });
    }

    @OnClick(R.id.tv_delete)
    public void pictureDelete(){
        // The picked files go first, so the initBackground run by the listener finds none in
        // TYPE_DIR_IMAGE and falls back to the stored backgrounds, the wallpaper or the launcher
        // drawable.
        FileUtil.deleteFiles(FileUtil.TYPE_DIR_IMAGE, this);
        // The listener is set before updateBackground so the refreshed preview follows the update.
        // The callback posts to the UI thread before touching views; onDestroy clears it, and a
        // callback posted before that finds the screen destroyed and leaves it.
        CrazyIconApplication.mAssetsManager.setAssetsListener(() -> runOnUiThread(() -> {
            if (!isDestroyed()) {
                initBackground();
            }
        }));
        CrazyIconApplication.mAssetsManager.updateBackground();
    }

    @OnClick(R.id.circleImageView)
    public void pictureSelect(){
        //记下原来的图片，选择新图片后删除
        List<String> dirFiles = FileUtil.getDirFiles(FileUtil.TYPE_DIR_IMAGE, this);
        // Remembers the current picked file so onActivityResult can delete it once the new one is
        // in place; with an empty folder, mImgPath keeps its earlier value, null on first use.
        if (dirFiles.size() > 0){
            mImgPath = dirFiles.get(0);
        }
        // One image, cropped to 9:16 and compressed into TYPE_DIR_IMAGE, where initBackground and
        // pictureSelect look for it. The result comes back under request code 188.
        PictureSelector.create(SettingActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .compressSavePath(FileUtil.getPath(FileUtil.TYPE_DIR_IMAGE, this))
                .synOrAsy(true)
                .minimumCompressSize(1) // 小于1kb图片不压缩
                .glideOverride(160, 160)
                .withAspectRatio(9,16).freeStyleCropEnabled(true).showCropFrame(true).showCropGrid(true).rotateEnabled(false).cropCompressQuality(90).scaleEnabled(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the preview and the files as they were.
        if (data != null && resultCode == RESULT_OK){
            switch (requestCode){
                case 188:
                    // maxSelectNum is 1 in pictureSelect, so the first entry is the chosen image.
                    LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                    String imgPath;
                    // A compressed file wins whether or not it was cropped; a cropped but
                    // uncompressed image uses the crop path; otherwise the original path is used.
                    // Example: cropped and compressed gives getCompressPath().
                    if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                        // 压缩过的
                        imgPath = localMedia.getCompressPath();
                    } else if (localMedia.isCut() && !localMedia.isCompressed()) {
                        // 裁剪过,但没压缩
                        imgPath = localMedia.getCutPath();
                    } else {
                        // 原图
                        imgPath = localMedia.getPath();
                    }
                    // The preview loads straight from the new path, with the launcher drawable as
                    // the placeholder while it loads.
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.pic_launcher)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(this).load(imgPath).apply(requestOptions).into(circleImageView);
                    tvDelete.setVisibility(View.VISIBLE);
                    // The file remembered in pictureSelect is deleted only after the new preview
                    // is set and the background update is asked for.
                    CrazyIconApplication.mAssetsManager.updateBackground();
                    FileUtil.deleteFile(mImgPath);
                    break;
            }
        }
    }


    /**
     * 删除缓存
     */
    public void deleteCacheDirFile() {
        PictureFileUtils.deleteCacheDirFile(SettingActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the selector's cached files do not pile up between visits.
        deleteCacheDirFile();
        // Cleared so the assets manager stops calling back into this destroyed screen.
        CrazyIconApplication.mAssetsManager.setAssetsListener(null);
        // A save still waiting out its 500 ms is made at once, so toggles made just before leaving
        // are written; then the queued messages are dropped.
        if (mHandler != null) {
            if (mHandler.hasMessages(SAVE_BUBBLES)) {
                // handleMessage is called directly, so the save runs right here, not through the
                // message queue.
                mHandler.handleMessage(mHandler.obtainMessage(SAVE_BUBBLES));
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick(R.id.btn_viewRe)
    public void viewRe(){
        //跳转到市场
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    @OnClick(R.id.btn_viewFeed)
    public void viewFeed(){
        //反馈QQ群
        joinQQGroup("YOUR_QQ_GROUP_KEY");
    }

    @OnClick(R.id.btn_viewXieyi)
    public void viewXieyi(){
        //用户协议
        SPUtils.saveXieyi(this, false);
        SevenUtils.showXieyi(this);
    }

    /****************
     *
     * 发起添加群流程，呼起手Q客户端申请加群
     *
     * @param key 群的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    private boolean joinQQGroup(String key) {
        // The key is appended after an already percent-encoded URL, so it goes in as given,
        // without encoding.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // This toast shows before the launch is tried, so on failure it is followed by the second
        // toast below.
        Toast.makeText(this, "用户反馈请加入Q群", Toast.LENGTH_SHORT).show();
        // Any exception from startActivity, such as ActivityNotFoundException when no app handles
        // the scheme, is caught and reported with a toast and a false result.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(this, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 延迟保存气泡状态
     */
    private static class SaveBubblesHandler extends Handler{

        /**
         * Weak, so a delayed message waiting in the queue does not keep the activity alive; if the
         * activity has been collected, get() returns null and that null is passed to
         * FileUtil.save.
         */
        private final WeakReference<Context> mContextWeakReference;

        SaveBubblesHandler(Context context){
            mContextWeakReference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only SAVE_BUBBLES is handled; any other message code is ignored.
            switch (msg.what){
                // Saves the whole static list under "bubble_color" in TYPE_DIR_BUBBLE, the same
                // key and folder that initBubbleColor loads, then has the assets manager update
                // the bubbles.
                case SAVE_BUBBLES:
                    //保存气泡状态
                    FileUtil.save(mContextWeakReference.get(), bubblesSelectList, "bubble_color", FileUtil.TYPE_DIR_BUBBLE);
                    //更新气泡
                    CrazyIconApplication.mAssetsManager.updateBubbles();
                    break;
            }
        }
    }
}
