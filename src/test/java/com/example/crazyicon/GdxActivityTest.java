/*
 * Opens the icon playground screen from the main screen's start button and checks its date label,
 * icon-grid pop, search pop and calendar pop. Setup holds the worker pool with a latch while the
 * activity is built, then releases it and dismisses the first-run tip. It then polls until the
 * fragment container is filled and all three pops exist. The pop helper reaches through two
 * private fields, the activity's CustomPopWindow and its inner PopupWindow. The rows helper
 * measures a RecyclerView tall enough to lay out every row, so tests can click rows by their name
 * label.
 */
package com.example.crazyicon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.crazyicon.dialog.CustomPopWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The icon playground screen: its tip, date, icon grid, search and calendar pops. */
@RunWith(RobolectricTestRunner.class)
public class GdxActivityTest extends PlaygroundSupport {
    /**
     * Rebuilt before each test by open().
     */
    private GdxActivity activity;

    @Before
    public void open() throws Exception {
        startMain();
        Intent intent = tapMain(R.id.btn_select_icon);
        assertEquals(GdxActivity.class.getName(), intent.getComponent().getClassName());
        java.util.concurrent.CountDownLatch gate = holdPool(); // the pool runs once the screen is up
        // The activity is built while the pool is held, so the screen is up before the pool's work
        // runs.
        activity = Robolectric.buildActivity(GdxActivity.class, intent).setup().get();
        gate.countDown();
        View tip = activity.findViewById(R.id.fl_tip_main);
        assertEquals(View.VISIBLE, tip.getVisibility()); // first run
        tip.performClick();
        // The pops are created asynchronously, so setup waits for all of them before any test taps
        // something that needs one.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null
                && pop("mPopWindow") != null && pop("mSearchPop") != null && pop("mCalendarPop") != null);
    }

    private PopupWindow pop(String name) {
        try {
            Field f = GdxActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            CustomPopWindow pop = (CustomPopWindow) f.get(activity);
            // A pop that is not yet created reads as null instead of failing, which lets the
            // waitFor condition keep polling.
            if (pop == null) return null;
            Field w = CustomPopWindow.class.getDeclaredField("mPopupWindow");
            w.setAccessible(true);
            return (PopupWindow) w.get(pop);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a renamed field, fails the test outright.
            throw new AssertionError(e);
        }
    }

    /** The rows a list shows, laid out on a tall screen. */
    private static List<View> rows(RecyclerView list) {
        // An exact 20000-pixel height leaves room for every row, so getChildCount counts all items
        // rather than only the ones a normal screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void dateLabelsAndIconGridLaunchAnApp() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1; the label joins the month and the day with
        // the characters shown.
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日",
                ((TextView) activity.findViewById(R.id.tv_month)).getText().toString());

        activity.findViewById(R.id.ibtn_home).performClick();
        idle();
        PopupWindow grid = pop("mPopWindow");
        assertTrue(grid.isShowing());
        List<View> rows = rows((RecyclerView) grid.getContentView().findViewById(R.id.rv_shwo_icons));
        assertEquals(NAMES.length + 1, rows.size()); // every launcher app, this one too
        View delta = rows.stream().filter(r -> name(r).equals("Delta")).findFirst().get();
        // Tapping an app's row closes the grid and launches that app's package.
        delta.performClick();
        idle();
        assertFalse(grid.isShowing());
        assertEquals("org.sample.delta", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void searchNarrowsByCharactersAndLaunches() {
        activity.findViewById(R.id.ib_search).performClick();
        idle();
        PopupWindow search = pop("mSearchPop");
        assertTrue(search.isShowing());
        View content = search.getContentView();
        RecyclerView list = content.findViewById(R.id.rv_search_icons);
        TextView field = content.findViewById(R.id.edt_search);
        // Submitting x through the search action leaves only Foxtrot.
        field.setText("x");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("Foxtrot", name(rows.get(0)));
        field.setText("xu"); // a name with any of the characters
        // The list refreshes from the text change alone, with no second search action.
        rows = rows(list);
        assertEquals(java.util.Set.of("Foxtrot", "Juliett", "Quebec"),
                rows.stream().map(GdxActivityTest::name).collect(java.util.stream.Collectors.toSet()));

        rows.stream().filter(r -> name(r).equals("Quebec")).findFirst().get().performClick();
        idle();
        assertFalse(search.isShowing());
        assertEquals("org.sample.quebec", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void calendarOpensAndCloses() {
        activity.findViewById(R.id.tv_weekday).performClick();
        // 800 ms of main-looper time lets the enter animation finish before the alpha is read.
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        PopupWindow calendar = pop("mCalendarPop");
        assertTrue(calendar.isShowing());
        View backdrop = calendar.getContentView();
        assertEquals(1f, backdrop.getAlpha(), 0.01f); // the enter animation ran
        // Tapping the backdrop dismisses the pop, but it is only gone once another 800 ms has run.
        backdrop.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(calendar.isShowing());
    }
}
