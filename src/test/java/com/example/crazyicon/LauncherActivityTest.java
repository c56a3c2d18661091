/*
 * Covers the launcher screen's first-run and later-run paths, advancing time one second at a time
 * with idle(1000). The first run asks for the two storage permissions with request code 1 and
 * counts the skip label down from 3 to 0. It then hides the label and shows a four-page guide
 * whose start button opens the main screen. Later runs skip the guide and open the main screen
 * when the countdown ends.
 */
package com.example.crazyicon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends StartSupport {

    @Test
    public void firstRunCountsDownAsksPermissionsAndShowsTheGuide() {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"), Arrays.asList(request.requestedPermissions));
        // Clears anything started during setup, so later checks see only what the countdown or the
        // taps start.
        shadowOf(a).clearNextStartedActivities();

        TextView label = a.findViewById(R.id.btn_jump_over);
        List<String> shown = new ArrayList<>();
        shown.add(label.getText().toString());
        // One reading per second: the label starts at 3 and reaches 0 after three seconds.
        for (int i = 0; i < 3; i++) {
            idle(1000);
            shown.add(label.getText().toString());
        }
        assertEquals(Arrays.asList("跳过 3", "跳过 2", "跳过 1", "跳过 0"), shown);
        // One more second hides the label.
        idle(1000);
        assertEquals(View.GONE, label.getVisibility());

        ViewPager pager = a.findViewById(R.id.vp_launcher);
        View start = a.findViewById(R.id.btn_start);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
        // The start button is shown only on the last page, index 3.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, start.getVisibility());
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        start.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // a later run skips the guide and opens the main screen after the countdown
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Four seconds carry the countdown past 0, which opens the main screen directly.
        for (int i = 0; i < 4; i++) idle(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, again.findViewById(R.id.vp_launcher).getVisibility());
    }

    @Test
    public void skipLabelOpensMainOnce() {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(a).clearNextStartedActivities();
        idle(1000);
        a.findViewById(R.id.btn_jump_over).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Five more seconds start nothing else, so the skip tap also stops the timed launch.
        for (int i = 0; i < 5; i++) idle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Before the agreement there is no AssetsManager: granting or holding the permissions must not crash. */
    @Test
    public void freshInstallPermissionsBeforeTheAgreementDoNotThrow() {
        ActivityController<LauncherActivity> c = Robolectric.buildActivity(LauncherActivity.class).setup();
        // A grant that arrives before the agreement must not create the assets manager, and
        // neither may a new start with every permission already held.
        c.get().onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(app()).grantPermissions(ALL);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertNull(CrazyIconApplication.mAssetsManager);
    }
}
