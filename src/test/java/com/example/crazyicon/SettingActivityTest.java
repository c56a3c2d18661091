/*
 * Tests the settings screen, with the agreement accepted before each test. The bubble colours are
 * saved as a list under "bubble_color". Icon size and bubble size are kept in shared preferences,
 * and a toast shows on each forced change between them. A picked background picture is copied into
 * a CrazyImage folder, replaced, then deleted. Colour saving is timed by the looper clock, so a
 * half-second delay shows as the list changing between 400 ms and 500 ms.
 */
package com.example.crazyicon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.example.crazyicon.utils.FileUtil;
import com.example.crazyicon.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ScreenSupport {
    /**
     * The exact toast text expected after each forced size change, so it must match the app's
     * string character for character.
     */
    private static final String ICON_TOO_BIG = "图标不能超过气泡大小";

    @Before
    public void agree() {
        acceptAgreement();
    }

    private static boolean checked(SettingActivity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void bubbleColourIsSavedHalfASecondAfterTheChangeNextToTheStoredOnesAndBubblesReload() throws Exception {
        Context app = app();
        // colours saved by an earlier run of the app
        FileUtil.save(app, new ArrayList<>(Arrays.asList("bubble_color_red")), "bubble_color", 323);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(checked(activity, R.id.rb_bubbles_red));
        assertFalse(checked(activity, R.id.rb_bubbles_white));

        activity.findViewById(R.id.rb_bubbles_green).performClick();
        // At 400 ms the stored list is still red alone. At 500 ms in total green has been appended
        // after red, so the save is delayed and keeps the entries already stored.
        idle(400);
        assertEquals(Arrays.asList("bubble_color_red"), FileUtil.load(app, "bubble_color", 323));
        idle(100);
        assertEquals(Arrays.asList("bubble_color_red", "bubble_color_green"), FileUtil.load(app, "bubble_color", 323));
        // Bubble bytes for two colours show the asset manager reloaded from the saved list.
        waitFor(() -> CrazyIconApplication.mAssetsManager.getBubbleBytes().size() == 2);
    }

    @Test
    public void whiteUntickedAfterTwoVisitsWithNothingStoredIsSavedUnticked() {
        // The first visit, with nothing stored, is thrown away. Tapping white on the second visit
        // must store an empty list within 500 ms.
        Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.rb_bubbles_white).performClick();
        idle(500);
        assertEquals(new ArrayList<>(), FileUtil.load(app(), "bubble_color", 323));
    }

    @Test
    public void iconSizeNeverExceedsBubbleSizeAndEachForcedChangeIsToldAndSaved() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(activity);

        // Trace of the rule icon ≤ bubble. A small bubble forces the icon to small. A middle icon
        // forces the bubble to middle. A big icon forces the bubble to big. A middle bubble forces
        // the icon back to middle. Each forced step shows the toast, and the preferences hold the
        // new bubble and icon values.
        activity.findViewById(R.id.rb_bubble_small).performClick();
        assertTrue(checked(activity, R.id.rb_small));
        assertEquals(ICON_TOO_BIG, ShadowToast.getTextOfLatestToast());
        assertEquals("bubble_small", sp.getString("bubbles_size", ""));
        assertEquals("icon_small", sp.getString("icon", ""));

        ShadowToast.reset();
        activity.findViewById(R.id.rb_middle).performClick();
        assertTrue(checked(activity, R.id.rb_bubble_middle));
        assertEquals(ICON_TOO_BIG, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        activity.findViewById(R.id.rb_big).performClick();
        assertTrue(checked(activity, R.id.rb_bubble_big));
        assertEquals(ICON_TOO_BIG, ShadowToast.getTextOfLatestToast());
        assertEquals("bubble_big", sp.getString("bubbles_size", ""));

        ShadowToast.reset();
        activity.findViewById(R.id.rb_bubble_middle).performClick();
        assertTrue(checked(activity, R.id.rb_middle));
        assertEquals(ICON_TOO_BIG, ShadowToast.getTextOfLatestToast());
        assertEquals("icon_middle", sp.getString("icon", ""));

        // allowed changes pass without a word
        ShadowToast.reset();
        // A small icon with a big bubble keeps icon ≤ bubble, so neither tap shows a toast and
        // small stays ticked.
        activity.findViewById(R.id.rb_small).performClick();
        activity.findViewById(R.id.rb_bubble_big).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(checked(activity, R.id.rb_small));
    }

    @Test
    public void pickedBackgroundIsCopiedShownReplacedAndDeleted() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        View delete = activity.findViewById(R.id.tv_delete);
        assertEquals(View.GONE, delete.getVisibility());

        activity.findViewById(R.id.tv_modify).performClick();
        File picked = pick(activity, Color.RED);
        List<String> files = FileUtil.getDirFiles(513, activity);
        assertEquals(1, files.size());
        assertTrue(files.get(0).contains(File.separator + "CrazyImage" + File.separator));
        // The stored file must be a byte-for-byte copy of the picked PNG, not a re-encoded bitmap.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(files.get(0)).toPath()));
        assertEquals(View.VISIBLE, delete.getVisibility());
        ImageView preview = activity.findViewById(R.id.circleImageView);
        waitFor(() -> preview.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0) == Color.RED);

        // a new pick replaces the old picture
        activity.findViewById(R.id.tv_modify).performClick();
        pick(activity, Color.BLUE);
        List<String> replaced = FileUtil.getDirFiles(513, activity);
        assertEquals(1, replaced.size());
        // There is still one file, under a different path, so the old copy is removed and the new
        // one is stored under a new name.
        assertNotEquals(files.get(0), replaced.get(0));

        delete.performClick();
        assertTrue(FileUtil.getDirFiles(513, activity).isEmpty());
        // The delete button hides asynchronously, unlike the file removal checked just before.
        waitFor(() -> delete.getVisibility() == View.GONE);

        // Settings opened again: a pick there no longer reaches the closed screen
        controller.pause().stop().destroy();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        again.findViewById(R.id.tv_modify).performClick();
        pick(again, Color.GREEN);
        ImageView shown = again.findViewById(R.id.circleImageView);
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0) == Color.GREEN);
    }
}
