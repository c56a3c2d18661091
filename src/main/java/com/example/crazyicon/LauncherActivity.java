/*
 * Splash and first-run guide screen that leads to MainActivity. onCreate requests storage
 * permissions and loads the shared assets once they are granted, loads the splash background,
 * builds a four-page guide pager and starts a four-second countdown on the skip label. When the
 * countdown ends, a first-run user, marked by the stored "guide" flag, sees the pager and the flag
 * is saved as false; otherwise MainActivity opens. The skip label and the start button on the last
 * page both open MainActivity at once.
 */
package com.example.crazyicon;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.crazyicon.adapter.ViewPagerLauncherAdapter;
import com.example.crazyicon.utils.SharedPreferencesUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends AppCompatActivity {

    @BindView(R.id.vp_launcher)
    ViewPager vpLauncher;
    @BindView(R.id.btn_start)
    AppCompatButton btnStart;
    @BindView(R.id.btn_jump_over)
    AppCompatTextView btnJumpOver;
    @BindView(R.id.container)
    ConstraintLayout container;


    /**
     * One image view per guide drawable, in page order; filled by initData.
     */
    private List<View> mViews = new ArrayList<>();
    private int[] mGuideImages = new int[]{R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four};
    /**
     * Read once in onCreate; it defaults to true when the key is absent, so the first launch shows
     * the guide.
     */
    private boolean mGuide;
    private JumpCountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launcher);
        requestPermissions(LauncherActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).transparentBar().navigationBarAlpha(0.4f).init();
        }
        ButterKnife.bind(this);
        setbg();
        // Initial text matches the first tick: with about 3999 ms left, 3999 / 1000 = 3.
        btnJumpOver.setText(getResources().getString(R.string.cutdown, String.valueOf(3)));
        mGuide = SharedPreferencesUtil.getInstance(getApplicationContext()).getBoolean("guide", true);
        loadingGuide();
        // 4000 ms in total, with a tick every 1000 ms.
        mTimer = new JumpCountDownTimer(4000, 1000);
        mTimer.start();
        btnJumpOver.setOnClickListener((view) -> {
            // Cancelling stops onFinish from also starting MainActivity after this finish.
            mTimer.cancel();
            startActivity(new Intent(LauncherActivity.this, MainActivity.class));
            finish();
        });
    }

    private void setbg() {
        // A SimpleTarget is used so that the loaded drawable becomes the layout background rather
        // than an ImageView's content.
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                container.setBackground(resource);
            }
        };
        Glide.with(this).load(R.drawable.pic_launcher).into(simpleTarget);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending onFinish from touching views or starting MainActivity after destroy.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private class JumpCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public JumpCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so for example 2500 ms shows 2.
            btnJumpOver.setText(getResources().getString(R.string.cutdown, String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // In the guide branch the activity stays open, and the user leaves through btnStart.
            btnJumpOver.setVisibility(View.GONE);
            if (mGuide) {
                vpLauncher.setVisibility(View.VISIBLE);
                // The flag is cleared as soon as the guide is shown, even if the user never
                // reaches the last page.
                SharedPreferencesUtil.getInstance(getApplicationContext()).putData("guide", false);
            } else {
                startActivity(new Intent(LauncherActivity.this, MainActivity.class));
                finish();
            }
        }
    }


    private void loadingGuide() {
        initData();
        vpLauncher.setAdapter(new ViewPagerLauncherAdapter(mViews));
        vpLauncher.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The start button shows only on the last page; with four images, that is position
                // 3.
                if ((mViews.size() - 1) == position) {
                    btnStart.setVisibility(View.VISIBLE);
                } else {
                    btnStart.setVisibility(View.GONE);
                }
            }
        });
        btnStart.setOnClickListener((view) -> {
            startActivity(new Intent(LauncherActivity.this, MainActivity.class));
            finish();
        });
    }

    private void initData() {
        AppCompatImageView imageView = null;
        for (int id : mGuideImages) {
            imageView = new AppCompatImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each load runs asynchronously, so a page may show blank until its image arrives.
            Glide.with(LauncherActivity.this).load(id).into(imageView);
            mViews.add(imageView);
        }
    }

    /**
     * Separate from the framework's requestPermissions(String[], int). It asks only for
     * permissions not yet granted, using request code 1; if all are already granted, it loads the
     * assets directly.
     */
    public void requestPermissions(
            Activity activity,
            String[] permissions) {
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            // The isAllLoad check keeps assets that are already loaded from loading again.
            if (CrazyIconApplication.mAssetsManager != null && !CrazyIconApplication.mAssetsManager.isAllLoad()) {
                CrazyIconApplication.mAssetsManager.loadAssets();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only grantResults[0] is checked, which is the first permission in the list
                // actually requested.
                boolean hasResults = grantResults.length > 0;
                boolean firstGranted = hasResults && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // An empty or denied result leaves the assets unloaded.
                if (hasResults && firstGranted) {
                    if (CrazyIconApplication.mAssetsManager != null && !CrazyIconApplication.mAssetsManager.isAllLoad()) {
                        CrazyIconApplication.mAssetsManager.loadAssets();
                    }
                }
                break;
        }
    }
}
