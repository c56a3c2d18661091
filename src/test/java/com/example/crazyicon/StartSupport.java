package com.example.crazyicon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.example.crazyicon.utils.SharedPreferencesUtil;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;

/** What the start tests share: a fresh app per test, the user's clicks on the agreement. */
public abstract class StartSupport {
    protected static final String[] ALL = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"};

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The user taps a button of the dialog on top. */
    protected static Dialog tap(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
        return dialog;
    }

    protected void installLauncherApps(int n) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        for (int i = 0; i < n; i++) {
            ComponentName c = new ComponentName("org.sample.app" + i, "org.sample.app" + i + ".Main");
            pm.addActivityIfNotPresent(c);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(c, filter);
        }
    }

    // The app keeps these in statics, which outlive Robolectric's per-test application;
    // ButterKnife re-enables clicks by a post that must run before the next test.
    @After
    public void resetStatics() throws Exception {
        idle();
        CrazyIconApplication.mAssetsManager = null;
        SevenUtils.isInit2 = false;
        Field f = SharedPreferencesUtil.class.getDeclaredField("mSharedPreferencesUtil");
        f.setAccessible(true);
        f.set(null, null);
        Glide.tearDown();
    }
}
