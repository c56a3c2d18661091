package com.example.crazyicon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.example.crazyicon.utils.ThreadPoolManager;

import org.junit.After;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The playground tests' start: a fresh install run as a user runs it, up to the main screen. */
public abstract class PlaygroundSupport extends StartSupport {
    public static final String[] NAMES = {"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot",
            "Golf", "Hotel", "India", "Juliett", "Kilo", "Lima", "Mike", "November", "Oscar", "Papa",
            "Quebec", "Romeo", "Sierra", "Tango", "Uniform", "Victor", "Whiskey", "Xray", "Yankee"};
    protected MainActivity main;

    /**
     * Installs launcher apps named after NAMES (package org.sample.<name>), grants the permissions,
     * opens the main screen, accepts the agreement by its button and waits for the assets.
     */
    protected void startMain() {
        Application app = app();
        shadowOf(app).grantPermissions(ALL);
        for (String name : NAMES) {
            ComponentName c = new ComponentName("org.sample." + name.toLowerCase(), "org.sample.Main");
            ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
            info.nonLocalizedLabel = name;
            info.applicationInfo.nonLocalizedLabel = name;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, filter);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(R.id.yyes_btn_agree);
        waitFor(() -> CrazyIconApplication.mAssetsManager != null && CrazyIconApplication.mAssetsManager.isAllLoad());
    }

    /** The user taps a main-screen button; returns the screen it opens. */
    protected Intent tapMain(int id) {
        main.findViewById(id).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Lets the main looper and background threads run until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A busy device: the pool's work waits until the returned gate opens. */
    protected static CountDownLatch holdPool() throws ReflectiveOperationException {
        CountDownLatch gate = new CountDownLatch(1);
        Field f = ThreadPoolManager.class.getDeclaredField("mExecutor");
        f.setAccessible(true);
        ThreadPoolManager.getInstance().release();
        f.set(ThreadPoolManager.getInstance(), new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        return gate;
    }

    // The pool is a static too; the other statics StartSupport resets.
    @After
    public void releasePool() {
        ThreadPoolManager.getInstance().release();
    }
}
