/*
 * Drives NavigationActivity through its main-looper clock. The tests open the only level row into
 * Answer6Fragment and use back to leave it. They check the 20 s countdown, the life it costs on
 * time-out and the restart and get-life dialogs. They also check that pausing drops the timer,
 * while resuming starts a full one. Each test builds a new activity after clearing the preferences
 * singleton.
 */
package com.sybelia.simplegamelibrary;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.crazyicon.utils.SharedPreferencesUtil;
import com.sybelia.simplegamelibrary.fragment.HomeFragment;
import com.sybelia.simplegamelibrary.fragment.answer.Answer6Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game home (levels, opening level 6) and the countdown, lives, time-out and get-life dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /**
     * The controller is kept so a test can pause and resume the activity.
     */
    private ActivityController<NavigationActivity> controller;
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        // the preferences singleton outlives the application of the previous test
        Field field = SharedPreferencesUtil.class.getDeclaredField("mSharedPreferencesUtil");
        field.setAccessible(true);
        // Nulling the static makes getInstance build a new one for this test's application.
        field.set(null, null);
        // setup() runs create, start and resume; idle(0) then runs what they posted.
        controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        activity = controller.get();
        idle(0);
    }

    /**
     * idleFor moves the paused looper's clock forward and runs every task that falls due; idle()
     * then runs whatever those tasks posted for now.
     */
    private void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Position 0 is the only row, the level 6 entry.
     */
    private void openLevel() {
        RecyclerView list = activity.findViewById(R.id.rv_check_point);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(0);
    }

    /**
     * Null once the dialog with that tag is dismissed.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void homeListsLevelsAndOpensLevel6() {
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("当前关卡：第6关", text(R.id.tv_current_level));
        // Three lives at the start.
        assertEquals("生命 × 3", text(R.id.tv_life));
        RecyclerView list = activity.findViewById(R.id.rv_check_point);
        // The list has a single row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("第6关", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        openLevel();
        assertTrue(shown() instanceof Answer6Fragment);
        assertEquals("第6关", text(R.id.tv_check_point));

        // back leaves the level for the list, back on the list leaves the game
        activity.onBackPressed();
        idle(0);
        assertTrue(shown() instanceof HomeFragment);
        activity.onBackPressed();
        // Back on the list finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countdownCostsALifeAndOffersRestart() {
        openLevel();
        // The countdown starts at 20 s and drops one per second.
        assertEquals("20秒", text(R.id.tv_time));
        idle(1000);
        assertEquals("19秒", text(R.id.tv_time));

        // 1000 + 19100 ms is 20.1 s, past the 20 s limit: one life is lost (3 to 2) and the
        // time-out dialog opens.
        idle(19100);
        assertEquals("生命 × 2", text(R.id.tv_life));
        DialogFragment timeOut = dialog("time_out_dialog_tag");
        // leaving for the background and coming back behind the dialog starts no countdown
        controller.pause();
        controller.resume();
        // Another 20.1 s passes behind the dialog with no second life lost.
        idle(20100);
        assertEquals("生命 × 2", text(R.id.tv_life));
        // Restart dismisses the dialog and starts a full 20 s countdown.
        timeOut.getDialog().findViewById(R.id.btn_restart).performClick();
        idle(0);
        assertNull(dialog("time_out_dialog_tag"));
        assertEquals("20秒", text(R.id.tv_time));

        // the last life runs out: restart opens the get-life dialog, whose back goes home
        activity.setLifeNum(1);
        // With one life set, 20.1 s later the count reaches zero.
        idle(20100);
        assertEquals("生命 × 0", text(R.id.tv_life));
        // Restart with no life left opens the get-life dialog instead of a new countdown.
        dialog("time_out_dialog_tag").getDialog().findViewById(R.id.btn_restart).performClick();
        idle(0);
        DialogFragment getLife = dialog("get_life_dialog_tag");
        getLife.getDialog().findViewById(R.id.btn_back).performClick();
        idle(0);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void pauseDropsTheTimerAndResumeStartsAFullOne() {
        openLevel();
        // 5 s gone: 15 s remain.
        idle(5000);
        assertEquals("15秒", text(R.id.tv_time));
        // While paused, 30 s pass with no time-out and no life lost.
        controller.pause();
        idle(30000);
        assertNull(dialog("time_out_dialog_tag"));
        assertEquals("生命 × 3", text(R.id.tv_life));
        // Resume starts a full 20 s, not the 15 s left.
        controller.resume();
        idle(0);
        assertEquals("20秒", text(R.id.tv_time));
    }
}
