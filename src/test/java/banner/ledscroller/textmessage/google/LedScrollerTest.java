/*
 * Robolectric tests that start an activity through ActivityController, keep its marquee_text view,
 * and read that view's private fields by name to check what typing, settings, the history list,
 * hot labels, panel switching and back presses did. Helpers click by id or by visible text, type
 * into editText followed by the done action, and idle the main looper after each action so posted
 * work runs before the asserts. Several tests also read the static history in baseApp, which
 * freshProcess resets before each test.
 */
package banner.ledscroller.textmessage.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarex.danmu.DamuActivity;

import banner.ledscroller.textmessage.google2.R;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs the framework inside the JVM, so activities, views, toasts and
 * SharedPreferences work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class LedScrollerTest {
    /**
     * a is the running activity, controller drives its lifecycle, and view is its marquee_text
     * view. start replaces all three.
     */
    private MainActivity a;
    private ActivityController<? extends MainActivity> controller;
    private TextSurfaceView view;

    @Before
    public void freshProcess() {
        // a new process starts with empty statics; SharedPreferences are fresh for each test
        baseApp.historys.clear();
        // currentHistory -1 means no entry is selected, which L3 later checks after a delete.
        baseApp.historySize = 0;
        baseApp.currentHistory = -1;
        start(MainActivity.class);
    }

    private void start(Class<? extends MainActivity> c) {
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // layout exists before findViewById.
        controller = Robolectric.buildActivity(c).setup();
        a = controller.get();
        view = a.findViewById(R.id.marquee_text);
    }

    private Object field(String name) {
        // Reading by name throws if the field does not exist, instead of failing an assert.
        return ReflectionHelpers.getField(view, name);
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so the assert also checks that
        // the view has one.
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickText(int stringId) {
        // Searches the decor view, which also covers views outside the content layout.
        View v = find(a.getWindow().getDecorView(), a.getString(stringId));
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Depth-first search on exact text. It returns the first match or null, and a null result
        // makes the caller's performClick throw.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        // A real down and up at (5, 5), 50 ms apart, for views that react to touch events rather
        // than to performClick.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String text) {
        EditText editText = a.findViewById(R.id.editText);
        editText.setText(text);
        // Fires the done action, the same path a keyboard's done key takes.
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private int visibility(int id) {
        return a.findViewById(id).getVisibility();
    }

    private int colour(int id) {
        return a.getResources().getColor(id);
    }

    private ListView list() {
        return a.findViewById(R.id.list_history);
    }

    private View row(int position) {
        // Passing no recycled view builds a fresh row, so its text reflects the adapter's data at
        // this moment.
        return list().getAdapter().getView(position, null, list());
    }

    private String rowText(int position) {
        return ((TextView) row(position).findViewById(R.id.simple_item_1)).getText().toString();
    }

    private void pressBack() {
        // Both halves of the key press, dispatched to the activity as the system would send them.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void L1_typedTextScrollsAndEmptyTextAsksForInput() {
        // Before anything is typed, the view shows the pleaseInput text.
        assertEquals(a.getString(R.string.pleaseInput), field("content"));
        type("  Happy day  ");
        // Surrounding spaces are trimmed before the text reaches the view. Blank text falls back
        // to pleaseInput.
        assertEquals("Happy day", field("content"));
        type("   ");
        assertEquals(a.getString(R.string.pleaseInput), field("content"));

        // leaving the field applies the text too
        EditText editText = a.findViewById(R.id.editText);
        editText.requestFocus();
        editText.setText(" Bye ");
        // Losing focus applies the text without the done action.
        editText.clearFocus();
        assertEquals("Bye", field("content"));

        // leaving and coming back: the surface goes, backUI turns drawing on again
        view.surfaceDestroyed(view.getHolder());
        assertEquals(false, field("mDrawFlag"));
        // Takes the activity through pause, stop, restart, start and resume. The text survives.
        controller.pause().stop().restart().start().resume();
        assertEquals(true, field("mDrawFlag"));
        assertEquals("Bye", field("content"));
    }

    @Test
    public void L2_everySettingReachesTheViewAndTheSelectedEntry() {
        float height = a.getWindowManager().getDefaultDisplay().getHeight();
        clickText(R.string.led_settings);
        click(R.id.size_1);
        // size_1 sets half the display height and size_3 five sixths. On a 1200 px display that is
        // 600 and 1000.
        assertEquals(height / 2, (float) field("fontSize"), 0.01f);
        click(R.id.size_3);
        assertEquals(height * 5 / 6, (float) field("fontSize"), 0.01f);

        click(R.id.speed_3);
        assertEquals(20, field("moveSpeed"));
        click(R.id.direction_3);
        assertEquals(TextSurfaceView.MOVE_RIGHT, field("orientation"));
        // direction_2 stops the text at speed 0. While stopped, speed_1 leaves it at 0, and
        // choosing direction_1 afterwards brings back speed 5.
        click(R.id.direction_2);
        assertEquals(0, field("moveSpeed"));
        click(R.id.speed_1);
        assertEquals("stopped stays stopped", 0, field("moveSpeed"));
        click(R.id.direction_1);
        assertEquals(TextSurfaceView.MOVE_LEFT, field("orientation"));
        assertEquals(5, field("moveSpeed"));

        click(R.id.btn_font_10);
        Typeface asset = (Typeface) field("typeface");
        // btn_font_10 and btn_font_3 each load a typeface other than sans serif. btn_font_1 goes
        // back to Typeface.SANS_SERIF itself.
        assertNotSame(Typeface.SANS_SERIF, asset);
        click(R.id.btn_font_3);
        assertNotSame(asset, field("typeface"));
        click(R.id.btn_font_1);
        assertEquals(Typeface.SANS_SERIF, field("typeface"));

        click(R.id.btn_blue);
        assertEquals(colour(R.color.colorBlue), field("fontColor"));
        click(R.id.btn_bg_ledCircle);
        // The LED circle background sets the gray colour and shows the led_circle overlay. A plain
        // colour hides the overlay again.
        assertEquals(colour(R.color.colorGray), field("bgColor"));
        assertEquals(View.VISIBLE, visibility(R.id.led_circle));
        click(R.id.btn_bg_yellow);
        assertEquals(colour(R.color.colorYellow), field("bgColor"));
        assertEquals(View.GONE, visibility(R.id.led_circle));

        tap(a.findViewById(R.id.switch_flash)); // the listener takes only a finger's tap
        assertEquals(true, field("isFlash"));

        // with an entry selected from the history, changes go into it
        click(R.id.marquee_text); // closes the panel
        type("Go");
        clickText(R.string.led_save);
        // Selecting row 0 makes it the current entry, so the following settings changes are
        // written into it.
        list().performItemClick(row(0), 0, 0);
        clickText(R.string.led_settings);
        click(R.id.btn_green);
        click(R.id.size_2);
        click(R.id.btn_font_5);
        click(R.id.btn_bg_ledCircle);
        HistoryObj entry = baseApp.historys.get(0);
        assertEquals(colour(R.color.colorGreen), entry.Color);
        assertEquals(2, entry.Size);
        // btn_font_5 is stored as 4 and btn_bg_ledCircle as Led 1. Flash 1 and Speed 5 carry over
        // from the earlier flash tap and direction_1.
        assertEquals(4, entry.Font);
        assertEquals(1, entry.Led);
        assertEquals(1, entry.Flash);
        assertEquals(5, entry.Speed);
        // new text detaches the entry again
        type("Other");
        click(R.id.btn_red);
        // Typing new text detaches the entry, so the red click leaves its green colour in place.
        assertEquals(colour(R.color.colorGreen), baseApp.historys.get(0).Color);
    }

    @Test
    public void L3_historyIsSavedListedRestoredDeletedAndSurvivesARestart() {
        clickText(R.string.led_save);
        // Saving with no text only shows a toast and adds no entry.
        assertEquals("please input your text before save", ShadowToast.getTextOfLatestToast());
        assertEquals(0, baseApp.historys.size());

        type("First");
        clickText(R.string.led_save);
        assertEquals("save First success", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.historyLayout));
        // Rows show a number starting at 1 in front of the text.
        assertEquals("1.First", rowText(0));

        click(R.id.size_1);
        click(R.id.btn_yellow);
        type("Second");
        clickText(R.string.led_save);
        assertEquals("2.Second", rowText(1));
        assertEquals("the new entry is selected", 1, baseApp.currentHistory);

        // restart: both entries come back from the preference files, once each
        controller.pause().stop().destroy();
        start(MainActivity.class);
        assertEquals(2, list().getAdapter().getCount());
        assertEquals("1.First", rowText(0));
        assertEquals("2.Second", rowText(1));

        list().performItemClick(row(1), 1, 1);
        EditText editText = a.findViewById(R.id.editText);
        assertEquals("Second", editText.getText().toString());
        assertEquals("Second", field("content"));
        assertEquals(colour(R.color.colorYellow), field("fontColor"));
        float height = a.getWindowManager().getDefaultDisplay().getHeight();
        assertEquals(height / 2, (float) field("fontSize"), 0.01f);
        list().performItemClick(row(0), 0, 0);
        assertEquals("First", field("content"));
        assertEquals(colour(R.color.colorRed), field("fontColor"));
        // First was saved before size_1 and yellow were chosen, so it keeps the defaults: red, and
        // two thirds of the height.
        assertEquals(height * 2 / 3, (float) field("fontSize"), 0.01f);

        // simple_item_2 deletes its row. The remaining row is renumbered from 1, and the selection
        // is cleared.
        row(0).findViewById(R.id.simple_item_2).performClick();
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("1.Second", rowText(0));
        assertEquals(-1, baseApp.currentHistory);

        // the delete and then an edit of the picked entry are each written, so restarts keep them
        controller.pause().stop().destroy();
        start(MainActivity.class);
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("1.Second", rowText(0));
        list().performItemClick(row(0), 0, 0);
        click(R.id.btn_green);
        controller.pause().stop().destroy();
        start(MainActivity.class);
        list().performItemClick(row(0), 0, 0);
        assertEquals(colour(R.color.colorGreen), field("fontColor"));
    }

    @Test
    public void L4_hotLabelFillsTheFieldWithoutItsNumber() {
        clickText(R.string.led_hot);
        assertEquals(View.VISIBLE, visibility(R.id.hotLayout));
        click(R.id.tv_hot_3);
        // The label's number is left out of the text put into the field.
        assertEquals("Welcome", ((EditText) a.findViewById(R.id.editText)).getText().toString());
        assertEquals("Welcome", field("content"));
        // The chosen label gets a plain red background. Choosing another label gives the first one
        // back its state-list background.
        assertEquals(colour(R.color.colorRed),
                ((ColorDrawable) a.findViewById(R.id.tv_hot_3).getBackground()).getColor());
        click(R.id.tv_hot_12);
        assertEquals("Will You Marry Me?", field("content"));
        assertTrue(a.findViewById(R.id.tv_hot_3).getBackground() instanceof StateListDrawable);
    }

    @Test
    public void L5_panelsOneAtATimeLightsOffAndBack() {
        int[] panels = {R.id.setLayout, R.id.historyLayout, R.id.hotLayout};
        int[] opens = {R.string.led_settings, R.string.led_history, R.string.led_hot, R.string.led_settings};
        for (int i = 0; i < opens.length; i++) {
            clickText(opens[i]);
            for (int p = 0; p < panels.length; p++) {
                // The loop opens settings, history, hot and then settings again. i % 3 maps the
                // fourth open back to panel 0, and each time exactly that one panel is visible
                // while the input box is hidden.
                assertEquals("open " + i + " panel " + p, p == i % 3 ? View.VISIBLE : View.GONE, visibility(panels[p]));
            }
            assertEquals(View.GONE, visibility(R.id.inputLayout));
        }
        // back closes the panel and brings the input box back
        pressBack();
        assertEquals(View.GONE, visibility(R.id.setLayout));
        assertEquals(View.VISIBLE, visibility(R.id.inputLayout));
        assertFalse(a.isFinishing());

        // a tap on the main view closes a panel, then switches the lights off and on
        clickText(R.string.led_hot);
        // The first tap only closes the open panel. Later taps toggle the buttons and the input
        // box off and on.
        click(R.id.marquee_text);
        assertEquals(View.GONE, visibility(R.id.hotLayout));
        assertEquals(View.VISIBLE, visibility(R.id.inputLayout));
        click(R.id.marquee_text);
        assertEquals(View.GONE, visibility(R.id.btn_layout));
        assertEquals(View.GONE, visibility(R.id.inputLayout));
        click(R.id.marquee_text);
        assertEquals(View.VISIBLE, visibility(R.id.btn_layout));
        assertEquals(View.VISIBLE, visibility(R.id.inputLayout));

        // two presses within 2 s leave
        pressBack();
        // The first back press only shows the pressAgain toast.
        assertEquals(a.getString(R.string.pressAgain), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The second press calls System.exit. This manager turns the exit into a SecurityException
        // carrying the status, so the JVM keeps running. It allows every other check, so
        // installing and restoring it succeed.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        String exit = null;
        try {
            pressBack();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Restored in finally, so later tests run with the previous manager even if the press
            // fails.
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit);
        assertTrue(a.isFinishing());
        // Before exiting, the activity finishes and the view's isDestroy flag is set.
        assertTrue(view.isDestroy);
    }

    @Test
    public void damuActivityStartsTheSameWayAndBackLeadsToIt() {
        // DamuActivity is started through the same helper, so text reaches its view the same way.
        start(DamuActivity.class);
        type("Damu");
        assertEquals("Damu", field("content"));

        a.onBackPressed();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.bralarex.fungundong", next.getAction());
        // Back starts an intent whose action resolves to DamuActivity, and then finishes the
        // current activity.
        assertEquals(DamuActivity.class.getName(),
                a.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(a.isFinishing());
    }
}
