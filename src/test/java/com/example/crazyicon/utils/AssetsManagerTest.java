/*
 * Checks the first run after the agreement. It installs 25 launcher apps, writes one picture icon
 * and one background, starts MainActivity and taps agree, then waits for AssetsManager to finish
 * loading. The first 20 apps must be saved as the selection and the first-load flag cleared. A
 * fresh AssetsManager then has to read that saved selection back.
 */
package com.example.crazyicon.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.example.crazyicon.CrazyIconApplication;
import com.example.crazyicon.MainActivity;
import com.example.crazyicon.R;
import com.example.crazyicon.StartSupport;
import com.example.crazyicon.entity.AppinfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetsManagerTest extends StartSupport {

    /**
     * Package names in order, so two lists compare by order and package only.
     */
    private static List<String> names(List<AppinfoEntity> apps) {
        List<String> names = new ArrayList<>();
        for (AppinfoEntity app : apps) names.add(app.getPackageName());
        return names;
    }

    /**
     * A 4 × 4 PNG is enough for each folder to hold one loadable picture.
     */
    private static void png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void acceptedAgreementLoadsAllSixAndSavesTheFirstTwentyApps() throws Exception {
        // The device may list launcher apps beyond these 25, hence the at-least check below.
        installLauncherApps(25);
        shadowOf(app()).grantPermissions(ALL);
        png(FileUtil.getFile(FileUtil.TYPE_DIR_PICICON, "a.png", app()));
        png(FileUtil.getFile(FileUtil.TYPE_DIR_IMAGE, "b.jpg", app()));
        Robolectric.buildActivity(MainActivity.class).setup();
        tap(R.id.yyes_btn_agree);

        AssetsManager assets = CrazyIconApplication.mAssetsManager;
        // Waits up to 300 × 100 ms, 30 s, for loading on other threads.
        for (int i = 0; i < 300 && !assets.isAllLoad(); i++) Thread.sleep(100);
        assertTrue(assets.isAllLoad());
        List<AppinfoEntity> all = assets.getAllLauncherAppInfos();
        assertTrue(all.size() >= 25);
        List<AppinfoEntity> saved = FileUtil.load(app(), "selected_icon", FileUtil.TYPE_DIR_APPICON);
        // The saved selection is exactly the first 20 apps, in the same order as the full list.
        assertEquals(names(all.subList(0, 20)), names(saved));
        assertEquals(names(saved), names(assets.getSelectAppIcons()));
        // The flag is cleared after seeding; a later start then reads the selection instead of
        // seeding it again.
        assertFalse(SharedPreferencesUtil.getInstance(app()).getBoolean("isloadfirst", true));
        assertEquals(1, assets.getPictureIcons().size());
        assertEquals(1, assets.getBackgrounds().size());
        assertEquals(1, assets.getBubbleBytes().size());
        assertNotNull(assets.getBackground()); // no wallpaper here: the launcher picture

        // a later start reads the saved selection instead of seeding it again
        AssetsManager later = new AssetsManager(app());
        // Same load and 30 s wait as the first run, on a new instance.
        later.loadAssets();
        for (int i = 0; i < 300 && !later.isAllLoad(); i++) Thread.sleep(100);
        assertTrue(later.isAllLoad());
        assertEquals(names(saved), names(later.getSelectAppIcons()));
    }
}
