/*
 * Drives the scrolling-text view's draw loop on the test thread through a hand-made SurfaceHolder,
 * whose every lockCanvas call hands out a canvas over a new 200x100 bitmap and records it. The run
 * helper plants that holder in the view's private mSurfaceHolder field and then calls run(). The
 * holder clears the loop flag on the nth lock, so each run yields exactly n recorded frames. Each
 * test reads the single drawText event of each frame to check position, colour and size as the
 * text scrolls, wraps and flashes.
 */
package banner.ledscroller.textmessage.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas.TextHistoryEvent;
import org.robolectric.util.ReflectionHelpers;

/**
 * The view's draw loop run on canvases over bitmaps (the display is a device here). Legacy
 * graphics record each drawText, on x86 and Arm alike.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TextSurfaceViewTest {

    /** A surface of its own: each frame is a canvas over a fresh bitmap; after n frames the loop stops. */
    private static class BitmapHolder implements SurfaceHolder {
        /**
         * One canvas per lockCanvas call, kept in draw order, so index i is frame i.
         */
        final List<Canvas> frames = new ArrayList<>();
        final TextSurfaceView view;
        final int n;

        BitmapHolder(TextSurfaceView view, int n) {
            this.view = view;
            this.n = n;
        }

        @Override public Canvas lockCanvas() {
            Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
            frames.add(canvas);
            // Clearing the flag on the nth lock still lets that frame be drawn; run() asserts the
            // count equals n, so a further lock would fail the test.
            if (frames.size() == n) view.setLoop(false);
            return canvas;
        }

        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        /**
         * This is the same 200x100 size as the bitmaps and the view's layout, so the wrap edges
         * the tests expect (200 and 200 - 5) hold for all three.
         */
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 200, 100); }
        @Override public Surface getSurface() { return null; }

        TextHistoryEvent text(int frame) {
            // This fails unless the frame holds exactly one drawText, so a frame that draws twice
            // or not at all is caught here rather than showing up as a wrong coordinate.
            assertEquals("one text per frame", 1, shadowOf(frames.get(frame)).getTextHistoryCount());
            return shadowOf(frames.get(frame)).getDrawnTextEvent(0);
        }
    }

    private TextSurfaceView view(String text, int orientation, int speed) {
        TextSurfaceView view = new TextSurfaceView(RuntimeEnvironment.getApplication());
        // Laying out at 200x100 makes the view's width and height agree with the holder's bitmaps.
        view.layout(0, 0, 200, 100);
        view.setData(Collections.singletonList(text));
        view.setOrientation(orientation);
        view.setSpeed(speed);
        view.setFontSize(30);
        view.setFontColor(Color.RED);
        view.setBgColor(Color.BLACK);
        return view;
    }

    private BitmapHolder run(TextSurfaceView view, int frames) {
        BitmapHolder holder = new BitmapHolder(view, frames);
        // The holder reaches the view by reflection on mSurfaceHolder, so renaming that field
        // breaks every test here; run() then executes on this thread and returns once the holder
        // stops the loop.
        ReflectionHelpers.setField(view, "mSurfaceHolder", holder);
        view.run();
        assertEquals(frames, holder.frames.size());
        return holder;
    }

    @Test
    public void drawsTheTextMovingByMoveSpeedAndWrapsAtTheEdge() {
        BitmapHolder right = run(view("Hello", TextSurfaceView.MOVE_RIGHT, 30), 10);
        // At speed 30, frame i draws at 30 * i, from 0 through 210, and frame 7 at 210 is the last
        // one before the wrap.
        for (int i = 0; i < 8; i++) {
            TextHistoryEvent e = right.text(i);
            assertEquals("Hello", e.text);
            assertEquals(30 * i, e.x, 0.01f); // 0 .. 210: 210 is past 200 - 5
            assertEquals(50 + 10, e.y, 0.01f);
            assertEquals(Color.RED, e.paint.getColor());
            assertEquals(30, e.paint.getTextSize(), 0.01f);
        }
        // Frame 8 restarts at minus the measured text width, so the text slides in from
        // off-screen; frame 9 is one step of 30 further on.
        float width = right.text(8).paint.measureText("Hello");
        assertTrue(width > 0);
        assertEquals("restarts just left of the view", -width, right.text(8).x, 0.01f);
        assertEquals(-width + 30, right.text(9).x, 0.01f);

        // Moving left at 20 gives 0, then -20, then a restart at 195 (the view width less 5), and
        // then 175.
        BitmapHolder left = run(view("Hi", TextSurfaceView.MOVE_LEFT, 20), 4);
        assertEquals(0, left.text(0).x, 0.01f);
        assertEquals(-20, left.text(1).x, 0.01f);
        assertEquals("past the left edge it restarts at the right", 195, left.text(2).x, 0.01f);
        assertEquals(175, left.text(3).x, 0.01f);

        // Speed 0 leaves x at 0 even after three frames.
        BitmapHolder stopped = run(view("Hi", TextSurfaceView.MOVE_LEFT, 0), 3);
        assertEquals(0, stopped.text(2).x, 0.01f);
    }

    @Test
    public void upAndDownMoveTwoPixelsAFrameAcrossTheView() {
        // The vertical modes move although the speed here is 0, stepping y by 2 a frame: up
        // decreases it and down increases it.
        BitmapHolder up = run(view("Up", TextSurfaceView.MOVE_TOP, 0), 3);
        assertEquals(up.text(0).y - 2, up.text(1).y, 0.01f);
        assertEquals(up.text(0).y - 4, up.text(2).y, 0.01f);

        BitmapHolder down = run(view("Down", TextSurfaceView.MOVE_BOTTOM, 0), 26);
        // Downward starts at y 0; after 25 steps of 2, frame 25 sits at 50, half the 100-pixel
        // height.
        assertEquals(0, down.text(0).y, 0.01f);
        assertEquals("it reaches the middle of the view", 50, down.text(25).y, 0.01f);
    }

    @Test
    public void flashShowsTheTextThirtyFramesThenHidesItInTheBackground() {
        TextSurfaceView view = view("Flash", TextSurfaceView.MOVE_LEFT, 0);
        view.setFlash(true);
        BitmapHolder holder = run(view, 45);
        // Frames 0 to 29 draw in the font colour and frames 30 to 40 in the background colour, so
        // the text vanishes against the background; from frame 41 the font colour returns.
        for (int i = 0; i < 45; i++) {
            int expected = i < 30 || i > 40 ? Color.RED : Color.BLACK;
            assertEquals("frame " + i, expected, holder.text(i).paint.getColor());
        }
    }
}
