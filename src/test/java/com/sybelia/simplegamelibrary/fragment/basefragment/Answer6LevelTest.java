/*
 * Plays level 6 in Answer6Fragment. A finger drags the rice character out of the title onto the
 * cooker's rectangle, which must play the right sound, unlock the level and open the pass dialog.
 * A tap on a wrong picture must give the wrong sound and a vibration. The tests follow the pass,
 * clearance and back dialogs home. They also call saveData and next with mPointnum set by hand to
 * check the progress rule and the next-level lookup. Private fields (mRectF, mSoundPool, the
 * preferences singleton) are reached by reflection.
 */
package com.sybelia.simplegamelibrary.fragment.basefragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.crazyicon.utils.SharedPreferencesUtil;
import com.sybelia.simplegamelibrary.NavigationActivity;
import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.HomeFragment;
import com.sybelia.simplegamelibrary.fragment.answer.Answer6Fragment;
import com.sybelia.simplegamelibrary.utils.MediaManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Level 6 passed by dragging the rice character onto the cooker, a wrong tap, the pass and
 * clearance dialogs; and BaseFragment's progress rule and next-level lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class Answer6LevelTest {

    /**
     * Both are set in setUp; level is the fragment opened from the only row.
     */
    private NavigationActivity activity;
    private Answer6Fragment level;

    @Before
    public void setUp() throws Exception {
        // the preferences singleton outlives the application of the previous test
        Field field = SharedPreferencesUtil.class.getDeclaredField("mSharedPreferencesUtil");
        field.setAccessible(true);
        // Clearing the static singleton makes getInstance build a new one for this test's
        // application.
        field.set(null, null);
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        idle(0);
        RecyclerView list = activity.findViewById(R.id.rv_check_point);
        // Opening the only row navigates to level 6; idle(100) lets that navigation settle before
        // the cast.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(100);
        level = (Answer6Fragment) shown();
    }

    /**
     * Advances the main looper's clock and runs due tasks, then anything they posted for now.
     */
    private void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Clicks a button inside the tagged dialog, then runs what the click posted.
     */
    private void click(String tag, int button) {
        dialog(tag).getDialog().findViewById(button).performClick();
        idle(0);
    }

    /**
     * The fragment's MediaManager keeps its SoundPool private; the shadow of that pool records
     * which raw resources were played.
     */
    private SoundPool soundPool() throws Exception {
        Field field = MediaManager.class.getDeclaredField("mSoundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(level.mMediaManager);
    }

    private SharedPreferencesUtil preferences() {
        return SharedPreferencesUtil.getInstance(activity.getApplicationContext());
    }

    /**
     * A finger goes down on the rice character of the title and moves it onto the cooker.
     */
    private void dragRiceOntoCooker() throws Exception {
        // The finger goes down at the rice character: its x is the midpoint between the left edges
        // of that character and the next, plus the left padding, and its y is half the title's
        // height.
        TextView title = level.mBinding.tvTitle;
        View copy = level.mBinding.rootview.findViewById(R.id.rice);
        Field field = Answer6Fragment.class.getDeclaredField("mRectF");
        field.setAccessible(true);
        RectF cooker = (RectF) field.get(level);
        int index = title.getText().toString().indexOf("米");
        float x = title.getTotalPaddingLeft() + (title.getLayout().getPrimaryHorizontal(index)
                + title.getLayout().getPrimaryHorizontal(index + 1)) / 2;
        float y = title.getHeight() / 2f;
        // dx is the cooker's centre less half the copy's width less the copy's current left; dy is
        // the cooker's centre less half the copy's height. Down, two moves (halfway, then all the
        // way) and up follow 50 ms apart, all sent to the title.
        float dx = cooker.centerX() - copy.getWidth() / 2f - copy.getLeft();
        float dy = cooker.centerY() - copy.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        title.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void dragRiceOntoCookerPassesTheLevel() throws Exception {
        dragRiceOntoCooker();
        // The result image shows and the right sound plays at once; the pass dialog and the unlock
        // key for level 6 follow within 300 ms.
        assertEquals(View.VISIBLE, level.mImageView.getVisibility());
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.right));
        idle(300);
        assertNotNull(dialog("pass_dialog_tag"));
        assertTrue(preferences().getBoolean("check_point_unlock_t6", false));

        // the pass stopped the countdown
        idle(25000);
        // 25 s later there is still no time-out, since the pass ended the countdown.
        assertNull(dialog("time_out_dialog_tag"));

        // share offers a chooser and keeps the dialog; next on the last level shows the clearance
        click("pass_dialog_tag", R.id.btn_share);
        // Share starts a chooser and leaves the pass dialog open, which the next click relies on.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // Next on the last level dismisses the pass dialog and opens the clearance dialog; its
        // right button returns home.
        click("pass_dialog_tag", R.id.btn_next);
        assertNull(dialog("pass_dialog_tag"));
        click("clearance_dialog_tag", R.id.btn_right);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void tapOnAnotherPictureShowsTheXMark() throws Exception {
        // the first image added: icon_answer6_img4
        level.mBinding.flContainer.getChildAt(0).performClick();
        // A wrong picture shows the image, plays the wrong sound and vibrates for 100 ms; after
        // 300 ms the image hides again and no pass dialog opens.
        assertEquals(View.VISIBLE, level.mImageView.getVisibility());
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.wrong));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        idle(300);
        assertEquals(View.GONE, level.mImageView.getVisibility());
        assertNull(dialog("pass_dialog_tag"));
    }

    @Test
    public void passDialogBackGoesHome() throws Exception {
        dragRiceOntoCooker();
        idle(300);
        click("pass_dialog_tag", R.id.btn_back);
        assertTrue(shown() instanceof HomeFragment);
        // After the pass the home row carries the check mark.
        assertEquals("第6关 ✓", ((TextView) ((RecyclerView) activity.findViewById(R.id.rv_check_point))
                .findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void progressMovesOnlyFromTheCurrentLevelAndNotPastTheLast() {
        // level 6 is the last: passing it keeps the progress
        level.saveData();
        // The current level is already 6, the last, so the preference stays unset (the -1 default)
        // and the level stays 6.
        assertEquals(-1, preferences().getInt("current_check_point", -1));
        assertEquals(6, HomeFragment.getCurrentLevel());

        // as if this were level 3 of 6 while the current level is 5: nothing changes
        HomeFragment.setCurrentLevel(5);
        // mPointnum 3 is not the current level 5, so saveData changes neither the static level nor
        // the preference.
        level.mPointnum = 3;
        level.saveData();
        assertEquals(5, HomeFragment.getCurrentLevel());
        assertEquals(-1, preferences().getInt("current_check_point", -1));

        // finishing the current level 5 stores 6
        level.mPointnum = 5;
        // mPointnum equals the current level 5, so both the static level and the preference move
        // to 6.
        level.saveData();
        assertEquals(6, HomeFragment.getCurrentLevel());
        assertEquals(6, preferences().getInt("current_check_point", -1));
    }

    @Test
    public void nextLooksUpTheActionBetweenConsecutiveLevels() {
        // as if this were level 5: the action to level 6 (action_navigation_t6_to_navigation_t6
        // here) does not exist, so the screen stays on the level
        level.mPointnum = 5;
        // With mPointnum 5 the lookup finds no action to level 6 in this graph, so the fragment
        // stays and no clearance opens.
        level.next();
        idle(0);
        assertTrue(shown() == level);
        assertNull(dialog("clearance_dialog_tag"));

        // on the last level the clearance dialog opens instead
        level.mPointnum = 6;
        // With mPointnum 6, the last level, next opens the clearance dialog instead, and the
        // activity keeps running.
        level.next();
        idle(0);
        assertNotNull(dialog("clearance_dialog_tag"));
        assertFalse(activity.isFinishing());
    }
}
