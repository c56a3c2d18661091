/*
 * Checks that unticking an app on the app-icon picker drops it both from the list saved under
 * "selected_icon" and from the asset manager's floating icons. The test installs one launcher app,
 * accepts the agreement and loads assets until two apps are selected. It then opens the screen,
 * waits for the progress bar to hide and both rows to show, and clicks the first row.
 */
package com.example.crazyicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.example.crazyicon.entity.AppinfoEntity;
import com.example.crazyicon.utils.AssetsManager;
import com.example.crazyicon.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectAppIconActivityTest extends ScreenSupport {

    /**
     * Reduces entities to package names so that lists can be compared with contains, not by entity
     * equality.
     */
    private static List<String> packages(List<AppinfoEntity> apps) {
        List<String> names = new ArrayList<>();
        for (AppinfoEntity app : apps) names.add(app.getPackageName());
        return names;
    }

    @Test
    public void uncheckedAppIsLeftOutOfTheSavedSelectionAndTheFloatingIcons() throws Exception {
        installLauncherApps(1);
        acceptAgreement();
        AssetsManager assets = CrazyIconApplication.mAssetsManager;
        assets.loadAssets();
        waitFor(() -> assets.getSelectAppIcons().size() == 2);

        SelectAppIconActivity activity = Robolectric.buildActivity(SelectAppIconActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_app_icon);
        waitFor(() -> activity.findViewById(R.id.pb_appicon).getVisibility() == View.GONE && list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertTrue(((CheckBox) first.findViewById(R.id.cb_app_icon)).isChecked());
        // The first launcher app is taken to be the app the first row stands for, so the later
        // asserts rely on the list keeping that order.
        String unchecked = packages(assets.getAllLauncherAppInfos()).get(0);

        first.performClick();
        assertFalse(((CheckBox) first.findViewById(R.id.cb_app_icon)).isChecked());
        List<AppinfoEntity> saved = FileUtil.load(activity, "selected_icon", 172);
        assertEquals(1, saved.size());
        assertFalse(packages(saved).contains(unchecked));
        // The saved file is checked at once, but the floating icons change asynchronously, so that
        // check waits.
        waitFor(() -> !packages(assets.getSelectAppIcons()).contains(unchecked));
    }
}
